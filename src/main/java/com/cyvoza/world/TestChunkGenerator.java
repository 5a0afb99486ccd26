/*
 * Generates a flat world for viewing block states. Each column gets a class_2246.field_10219 floor
 * at y=59 and, at y=60, one state from a list of every non-air state of every registered block
 * except eight excluded ones. The list is built once when the class loads and sorted by block id.
 * method_12102 picks each column's entry from its world x and z alone, so the pattern is the same
 * in whatever order chunks generate. Noise filling, carving, surface building and entity
 * population add nothing, and the height query answers 61, just above the two layers.
 */
package com.cyvoza.world;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1992;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_7923;

/**
 * Flat test world with a floor at y=59 and block states laid out at y=60.
 */
public class TestChunkGenerator extends class_2794 {

    /**
     * Saves and loads the generator with a single "biome" field holding the biome entry, which is
     * read back through the constructor.
     */
    public static final MapCodec<TestChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
        instance.group(
            class_1959.field_24677.fieldOf("biome").forGetter(g -> g.biomeEntry)
        ).apply(instance, TestChunkGenerator::new)
    );

    private static final List<class_2680> ALL_STATES;
    private static final int X_SIDE_LENGTH;
    private static final int Z_SIDE_LENGTH;

    static {
        List<class_2680> states = new ArrayList<>();
        // Skip air variants and a few special blocks
        class_7923.field_41175.method_10220()
                .filter(block -> block != class_2246.field_10124
                        && block != class_2246.field_10543
                        && block != class_2246.field_10243
                        && block != class_2246.field_9987
                        && block != class_2246.field_10499
                        && block != class_2246.field_10027
                        && block != class_2246.field_10613
                        && block != class_2246.field_10316)
                .sorted(Comparator.comparing(class_7923.field_41175::method_10221))
                .flatMap(block -> block.method_9595().method_11662().stream())
                // Drop air states
                .filter(s -> !s.method_26215())
                .forEach(states::add);
        // Frozen into an unmodifiable list shared by every generator; sorting on each block's
        // registry id fixes the order, so the same coordinates get the same state as long as the
        // registered blocks stay the same.
        ALL_STATES = List.copyOf(states);
        X_SIDE_LENGTH = (int) Math.ceil(Math.sqrt(ALL_STATES.size()));
        Z_SIDE_LENGTH = (int) Math.ceil(ALL_STATES.size() / (double) X_SIDE_LENGTH);
    }

    public static int getTotalStates() {
        return ALL_STATES.size();
    }

    private final class_6880<class_1959> biomeEntry;

    /**
     * The biome entry is both handed to a class_1992 biome source and kept so CODEC can write it
     * back.
     */
    public TestChunkGenerator(class_6880<class_1959> biomeEntry) {
        super(new class_1992(biomeEntry));
        this.biomeEntry = biomeEntry;
    }

    @Override
    protected MapCodec<? extends class_2794> method_28506() {
        return CODEC;
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk) {
        // No carving
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig, class_2791 chunk) {
        // No surface to build
    }

    @Override
    public void method_12107(class_3233 region) {
        // No entities in test world
    }

    @Override
    public int method_12104() {
        return 256;
    }

    @Override
    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        // Returns the chunk unchanged; the only blocks this generator places come from
        // method_12102.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
        class_1923 chunkPos = chunk.method_12004();
        class_2338.class_2339 pos = new class_2338.class_2339();

        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int worldX = startX + dx;
                int worldZ = startZ + dz;
                // Stagger rows with a prime multiplier when picking the state
                int idx = Math.floorMod(worldX + worldZ * 10007L, ALL_STATES.size());
                class_2680 state = ALL_STATES.get(idx);

                // Place block at y=60 (on floor)
                pos.method_10103(worldX, 60, worldZ);
                chunk.method_12010(pos, state, false);
                // Place floor at y=59
                pos.method_10103(worldX, 59, worldZ);
                chunk.method_12010(pos, class_2246.field_10219.method_9564(), false);
            }
        }
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return 61; // Solid at y=60, first free spot at y=61
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        // Reports an empty column starting at the world's bottom y.
        return new class_4966(world.method_31607(), new class_2680[0]);
    }

    @Override
    public int method_16398() {
        return 0;
    }

    @Override
    public int method_33730() {
        return 0;
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
        // Adds the state count to the given debug text list.
        text.add("TestWorld - " + ALL_STATES.size() + " block states");
    }
}
