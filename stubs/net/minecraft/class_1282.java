// Stand-in for Minecraft's DamageSource (class_1282): not the game.
package net.minecraft;

public record class_1282(String name) {
}
