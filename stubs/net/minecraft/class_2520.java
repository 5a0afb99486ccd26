// Stand-in for Minecraft's NbtElement (class_2520): not the game.
package net.minecraft;

public interface class_2520 {
    class_2520 copy();
}
