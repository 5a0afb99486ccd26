// Stand-in for Minecraft's Hand (class_1268): not the game.
package net.minecraft;

public enum class_1268 { MAIN_HAND, OFF_HAND }
