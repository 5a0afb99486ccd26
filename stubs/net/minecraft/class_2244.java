// Stand-in for Minecraft's BedBlock (class_2244): not the game.
package net.minecraft;

public class class_2244 extends class_2248 {
    public enum Part { FOOT, HEAD }

    public static final class_2754<Part> PART = class_2754.of("part", Part.class);

    public class_2244(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.HORIZONTAL_FACING, PART);
    }

    /** Facing points from the foot to the head. */
    public static class_2350 method_24163(class_2680 state) {
        class_2350 facing = state.method_11654(class_2741.HORIZONTAL_FACING);
        return state.method_11654(PART) == Part.FOOT ? facing : facing.getOpposite();
    }
}
