// Stand-in for Minecraft's Window (class_1041): not the game.
package net.minecraft;

public class class_1041 {
    public int scaledWidth = 320, scaledHeight = 240;

    public int method_4486() { return scaledWidth; }

    public int method_4502() { return scaledHeight; }
}
