// Stand-in for Minecraft's Properties (class_2741): not the game.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2746 field_12508 = class_2746.of("waterlogged");
    public static final class_2754<class_2350> HORIZONTAL_FACING =
            class_2754.of("facing", class_2350.class, class_2350.NORTH, class_2350.SOUTH, class_2350.WEST, class_2350.EAST);
}
