// Stand-in for Minecraft's NoiseConfig (class_7138): not the game.
package net.minecraft;

public class class_7138 {
}
