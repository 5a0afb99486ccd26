// Stand-in for Minecraft's BlockRenderType (class_2464): not the game.
package net.minecraft;

public enum class_2464 {
    field_11455, // INVISIBLE
    field_11458  // MODEL
}
