// Stand-in for Minecraft's FluidState (class_3610): not the game.
package net.minecraft;

/**
 * Three fixed states with no level or properties here.
 */
public final class class_3610 {
    static final class_3610 EMPTY = new class_3610("empty"), WATER = new class_3610("water"), LAVA = new class_3610("lava");
    private final String fluid;

    private class_3610(String fluid) { this.fluid = fluid; }

    public boolean method_15769() { return this == EMPTY; }

    @Override
    public String toString() { return "minecraft:" + fluid; }
}
