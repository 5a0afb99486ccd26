// Stand-in for Minecraft's BlockPos (class_2338): not the game.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 v) { this(v.x, v.y, v.z); }
    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    /**
     * Always builds a new position, where the game's immutable position returns itself.
     */
    public class_2338 toImmutable() { return new class_2338(this); }
    public class_2338 method_10081(class_2382 v) { return new class_2338(x + v.x, y + v.y, z + v.z); }
    public class_2338 method_10093(class_2350 d) { return method_10081(d.method_62675()); }
    public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
    }
}
