// Stand-in for Minecraft's MapColor (class_3620): not the game.
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);
    final int id, color;

    private class_3620(int id, int color) { this.id = id; this.color = color; }
}
