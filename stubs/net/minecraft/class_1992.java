// Stand-in for Minecraft's FixedBiomeSource (class_1992): not the game.
package net.minecraft;

public class class_1992 {
    private final class_6880<class_1959> biome;

    public class_1992(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    public class_6880<class_1959> getBiome() {
        return biome;
    }
}
