// Stand-in for Minecraft's Element (class_364): not the game.
package net.minecraft;

public interface class_364 {
}
