// Stand-in for Minecraft's VoxelShape (class_265): not the game.
package net.minecraft;

public final class class_265 {
    /**
     * Holds one box only; the game's shapes can join many.
     */
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    class_265(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX; this.minY = minY; this.minZ = minZ;
        this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
    }

    public boolean isEmpty() { return minX >= maxX || minY >= maxY || minZ >= maxZ; }
}
