// Stand-in for Minecraft's TooltipType (class_1836): not the game.
package net.minecraft;

public enum class_1836 { BASIC }
