// Stand-in for Minecraft's Block (class_2248): not the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 {
    private static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.build(class_2680::new);
        defaultState = stateManager.method_11662().get(0);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }

    /** A box given in 1/16 block units. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public class_5250 method_9518() {
        class_2960 id = id();
        return class_2561.method_43471("block." + id.method_12836() + "." + id.method_12832());
    }

    class_2960 id() { return settings.key != null ? settings.key.getValue() : class_7923.field_41175.method_10221(this); }

    @Override
    public String toString() { return "Block{" + id() + "}"; }
}
