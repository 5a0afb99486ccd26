// Stand-in for Minecraft's SlimeEntity (class_1621): not the game. As the game's, its NBT "Size" is its size less one.
package net.minecraft;

import java.util.Collections;

public class class_1621 extends class_1309 {
    private static final class_2940<Integer> field_7390 = class_2945.method_12791(class_1621.class, class_2943.field_13327);

    public class_1621(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(field_7390, 1);
    }

    /**
     * No clamp here; the game keeps the size within 1 to 127.
     */
    public void setSize(int size) {
        field_6011.method_12778(field_7390, size);
        method_5996(class_5134.field_23716).method_6192(size * size);
        method_6033(method_6063());
        method_18382();
    }

    @Override
    protected class_4048 method_55694(class_4050 pose) {
        class_4048 base = super.method_55694(pose);
        int size = field_6011.method_12789(field_7390);
        return class_4048.method_18384(base.comp_2185() * size, base.comp_2186() * size);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        setSize(nbt.method_10550("Size") + 1);
        super.method_5749(nbt);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Size", field_6011.method_12789(field_7390) - 1);
    }

    @Override
    protected int method_6110(class_3218 world) {
        return field_6011.method_12789(field_7390);
    }

    /**
     * Always the big slime's sound here; the game uses small-slime hurt and death sounds for size
     * one.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.SLIME_HURT;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.SLIME_DEATH;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return Collections.emptyList();
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return class_1799.field_8037;
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
}
