// Stand-in for Minecraft's ModelTransformationMode (class_811): not the game.
package net.minecraft;

public enum class_811 {
    field_4318
}
