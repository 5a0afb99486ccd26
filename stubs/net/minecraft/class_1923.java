// Stand-in for Minecraft's ChunkPos (class_1923): not the game.
package net.minecraft;

public class class_1923 {
    public final int x, z;

    public class_1923(int x, int z) { this.x = x; this.z = z; }
    public int method_8326() { return x << 4; }
    public int method_8328() { return z << 4; }
}
