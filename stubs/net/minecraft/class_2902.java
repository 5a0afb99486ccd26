// Stand-in for Minecraft's Heightmap (class_2902): not the game.
package net.minecraft;

public final class class_2902 {
    public enum class_2903 { WORLD_SURFACE, MOTION_BLOCKING, OCEAN_FLOOR }
}
