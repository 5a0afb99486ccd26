// Stand-in for Minecraft's DoorBlock (class_2323): not the game.
package net.minecraft;

public class class_2323 extends class_2248 {
    public enum Half { LOWER, UPPER }

    public static final class_2754<Half> HALF = class_2754.of("half", Half.class);

    public class_2323(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The game's doors also have open, hinge and powered properties.
        builder.method_11667(class_2741.HORIZONTAL_FACING, HALF);
    }
}
