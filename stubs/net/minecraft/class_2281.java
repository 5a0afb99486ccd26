// Stand-in for Minecraft's ChestBlock (class_2281): not the game.
package net.minecraft;

public class class_2281 extends class_2248 {
    public static final class_2754<class_2745> field_10770 = class_2754.of("type", class_2745.class);

    public class_2281(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.HORIZONTAL_FACING, field_10770, class_2741.field_12508);
    }
}
