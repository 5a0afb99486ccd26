/*
 * Boots an example world, lays grass on stone and runs foil entities until they remove themselves,
 * then checks the flattening. Checks cover countdown sounds, client particles and NBT, and which
 * columns get a flattened block entity at y -64 and what each one records. They also cover the
 * tick order in which rings flatten and columns that are already flat or in unloaded chunks. The
 * flattened block's name, packet, animation, shape and light decay are checked last. Helpers read
 * blocks and flattened block entities by column, so each test only sets up terrain, places a foil
 * and compares.
 */
package com.cyvoza.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvoza.block.FlattenedBlock;
import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.block.ModBlocks;
import com.cyvoza.example.Example;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2398;
import net.minecraft.class_2622;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3726;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlatteningTest {
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private static final class_2680 GRASS = class_2246.field_10219.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private Example.Game game;
    private class_3218 world;

    @BeforeEach
    void boot() throws Exception {
        game = Example.boot();
        world = game.world();
    }

    /**
     * Puts the foil at 0.5, 60, 0.5, above block column 0, 0, and sets range and countdown before
     * spawning; works for both the server and the client world.
     */
    private TwoDimensionalFoilEntity foil(class_1937 in, int range, long ticks) {
        TwoDimensionalFoilEntity foil = new TwoDimensionalFoilEntity(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, in);
        foil.method_5814(0.5, 60, 0.5);
        foil.setFoilRange(range);
        foil.setCountdownTicks(ticks);
        in.method_8649(foil);
        return foil;
    }

    /**
     * Lays stone at 58 and grass at 59 over a square with sides of 2 * half + 1, so ground(3)
     * covers -3 to 3 in both x and z.
     */
    private void ground(int half) {
        for (int x = -half; x <= half; x++) {
            for (int z = -half; z <= half; z++) {
                world.method_8501(new class_2338(x, 58, z), STONE);
                world.method_8501(new class_2338(x, 59, z), GRASS);
            }
        }
    }

    /**
     * Returns null when the block entity at y -64 of the column is missing or of another type,
     * which the tests treat as not flattened.
     */
    private FlattenedBlockEntity flat(int x, int z) {
        return world.method_8321(new class_2338(x, -64, z)) instanceof FlattenedBlockEntity fbe ? fbe : null;
    }

    private int runOut(TwoDimensionalFoilEntity foil) {
        int ticks = 0;
        // The 2000-tick cap stops a foil that never removes itself from hanging the test; the
        // assertion after the loop then fails instead.
        while (!foil.isRemoved() && ticks < 2000) {
            world.tick();
            ticks++;
        }
        assertTrue(foil.isRemoved());
        return ticks;
    }

    private class_2680 at(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z));
    }

    @Test
    void countdownSoundsParticlesNbtAndDetonation() {
        // After 21 ticks a countdown of 220 reads 199, and two sounds have played in this order;
        // the foil refuses a hit of 100 and method_5810 returns false.
        TwoDimensionalFoilEntity foil = foil(world, 4, 220);
        for (int i = 0; i < 21; i++) world.tick();
        assertEquals(199, foil.getCountdown());
        assertEquals(List.of(class_3417.field_14725.comp_349(), class_3417.field_14793.comp_349()),
                world.sounds.stream().map(class_1937.Sound::sound).toList());
        assertFalse(foil.method_64397(world, world.method_48963().method_48830(), 100));
        assertFalse(foil.method_5810());

        // A second foil in the client world still reads its full 220 after a client tick, yet
        // particles appear, so the client shows effects without moving the countdown.
        TwoDimensionalFoilEntity onClient = foil(game.clientWorld(), 4, 220);
        game.clientWorld().tick();
        assertEquals(220, onClient.getCountdown());
        assertTrue(game.clientWorld().particles.stream().anyMatch(p -> p.effect() == class_2398.field_11214));

        // A requested countdown of 1 reads back as 20, and 21 more ticks are then enough to
        // detonate it and play a final sound.
        foil.setCountdownTicks(1);
        assertEquals(20, foil.getCountdown());
        for (int i = 0; i < 21; i++) world.tick();
        assertTrue(foil.isDetonated());
        assertEquals(class_3417.field_14792, world.sounds.get(world.sounds.size() - 1).sound());

        // A detonated foil's countdown, range, detonated flag and ripple progress must all survive
        // an NBT round trip.
        class_2487 nbt = foil.method_5647(new class_2487());
        TwoDimensionalFoilEntity loaded = new TwoDimensionalFoilEntity(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, world);
        loaded.method_5651(nbt);
        assertEquals(List.of(foil.getCountdown(), 4, true, foil.getRippleProgress()),
                List.of(loaded.getCountdown(), loaded.getFoilRange(), loaded.isDetonated(), loaded.getRippleProgress()));
    }

    @Test
    void flattensTheSquareIntoColumns() {
        ground(3);
        // Extra blocks on the grass test what columns pick up: the block at 1, 60, 1 is cleared
        // but left out of its column, a chest joins its column above the grass, and a two-part bed
        // straddles the edge of the flattened square.
        world.method_8501(new class_2338(1, 60, 1), class_2246.field_10382.method_9564());
        world.method_8501(new class_2338(-1, 60, 1), class_2246.CHEST.method_9564().method_11657(class_2741.field_12508, true));
        class_2680 bed = class_2246.RED_BED.method_9564().method_11657(class_2741.HORIZONTAL_FACING, class_2350.NORTH);
        world.method_8501(new class_2338(0, 60, -2), bed.method_11657(class_2244.PART, class_2244.Part.FOOT));
        world.method_8501(new class_2338(0, 60, -3), bed.method_11657(class_2244.PART, class_2244.Part.HEAD));
        runOut(foil(world, 4, 20));

        // With range 4 the flattened area is the 5 by 5 square at Chebyshev distance 2 or less.
        // Inside it the grass becomes air and the flat block has light 15; outside it the grass
        // stays.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                boolean inside = Math.max(Math.abs(x), Math.abs(z)) <= 2;
                assertEquals(inside, flat(x, z) != null, x + " " + z);
                assertEquals(inside ? AIR : GRASS, at(x, 59, z));
                if (inside) assertEquals(15, at(x, -64, z).method_11654(FlattenedBlock.LIGHT));
            }
        }
        FlattenedBlockEntity plain = flat(0, 0);
        // Column states run top down, here grass then stone, with the top block's height 59 as the
        // original y and the layer heights listed bottom up as 58, 59.
        assertEquals(List.of(GRASS, STONE), plain.getColumnStates());
        assertEquals(59, plain.getOriginalY());
        assertArrayEquals(new int[] {58, 59}, plain.getOriginalLayerYs());
        assertEquals(List.of(GRASS, STONE), flat(1, 1).getColumnStates());
        assertEquals(AIR, at(1, 60, 1));
        // The chest is recorded in its default state although it was placed with field_12508 set,
        // and its height of 60 becomes the column's original y.
        assertEquals(List.of(class_2246.CHEST.method_9564(), GRASS, STONE), flat(-1, 1).getColumnStates());
        assertEquals(60, flat(-1, 1).getOriginalY());
        // The bed's foot at 0, -2 is that column's top block, and its head at 0, -3 is air
        // afterwards even though that column lies one row beyond the square.
        assertSame(class_2246.RED_BED, flat(0, -2).getTopmostBlockState().method_26204());
        assertEquals(AIR, at(0, 60, -3));
    }

    private Map<Integer, Integer> flattenTickByDistance(int range) {
        // Only four grass blocks along +x are placed, at distances 0 to 3 from the foil's column.
        for (int d = 0; d <= 3; d++) world.method_8501(new class_2338(d, 59, 0), GRASS);
        TwoDimensionalFoilEntity foil = foil(world, range, 20);
        Map<Integer, Integer> when = new HashMap<>();
        // Each tick checks all four columns, and putIfAbsent keeps the first tick a column was
        // seen flat, so the map holds when each ring was reached.
        for (int tick = 0; !foil.isRemoved(); tick++) {
            world.tick();
            for (int d = 0; d <= 3; d++) if (flat(d, 0) != null) when.putIfAbsent(d, tick);
        }
        return when;
    }

    @Test
    void ringsGoOutwardAtTheirIntervals() throws Exception {
        // With range 16, ring 1 flattens 4 ticks after the centre, and rings 2 and 3 each 8 ticks
        // after the one before; with range 20 the gaps are 2 and then 4 ticks.
        Map<Integer, Integer> small = flattenTickByDistance(16);
        assertEquals(4, small.get(1) - small.get(0));
        assertEquals(8, small.get(2) - small.get(1));
        assertEquals(8, small.get(3) - small.get(2));
        // A fresh world is booted so the second run starts from unflattened grass; game still
        // refers to the first boot.
        world = Example.boot().world();
        Map<Integer, Integer> medium = flattenTickByDistance(20);
        assertEquals(2, medium.get(1) - medium.get(0));
        assertEquals(4, medium.get(2) - medium.get(1));
    }

    @Test
    void rangeOneFlattensThreeByThree() {
        ground(2);
        runOut(foil(world, 1, 20));
        assertNotNull(flat(1, 1));
        assertNotNull(flat(-1, -1));
        assertNull(flat(2, 0));
        assertEquals(GRASS, at(2, 59, 0));
    }

    @Test
    void skipsFlattenedColumnsButReflattensWhatStandsOnThem() {
        // Two columns are marked flat ahead of time with only grass recorded at y 59, and stone is
        // then set on top of the second one.
        class_2680 flatState = ModBlocks.FLATTENED_BLOCK.method_9564();
        for (int x = 0; x <= 1; x++) {
            world.method_8652(new class_2338(x, -64, 0), flatState, 2);
            flat(x, 0).setColumnDataStatic(List.of(GRASS), 59);
        }
        world.method_8501(new class_2338(1, 60, 0), STONE);
        runOut(foil(world, 4, 20));
        // The plain flat column is skipped and keeps its data. The one with stone above is
        // flattened again: the stone goes on top of the existing flat block state and the original
        // y rises to 60.
        assertEquals(List.of(GRASS), flat(0, 0).getColumnStates());
        assertEquals(List.of(STONE, flatState), flat(1, 0).getColumnStates());
        assertEquals(60, flat(1, 0).getOriginalY());
    }

    @Test
    void largeRangeScansOnlyLoadedColumns() {
        ground(5);
        // Only the 7 by 7 columns around the origin report their chunk as loaded, so even range
        // 130 flattens exactly those columns of the 11 by 11 ground, the corner column 3, -3
        // included.
        world.chunkLoaded = pos -> Math.abs(pos.method_10263()) <= 3 && Math.abs(pos.method_10260()) <= 3;
        runOut(foil(world, 130, 20));
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                boolean loaded = Math.abs(x) <= 3 && Math.abs(z) <= 3;
                assertEquals(loaded, flat(x, z) != null, x + " " + z);
            }
        }
        assertEquals(List.of(GRASS, STONE), flat(3, -3).getColumnStates());
    }

    /**
     * Creates the flattened block at 0, -64, 0 with flag 2 and gives it the states plus original y
     * 60 and layer heights 59, 60; the read-back below expects the layer animation to be on.
     */
    private FlattenedBlockEntity placeFlat(class_1937 in, List<class_2680> states) {
        class_2338 pos = new class_2338(0, -64, 0);
        in.method_8652(pos, ModBlocks.FLATTENED_BLOCK.method_9564(), 2);
        FlattenedBlockEntity fbe = (FlattenedBlockEntity) in.method_8321(pos);
        fbe.setColumnDataWithLayers(states, 60, new int[] {59, 60});
        return fbe;
    }

    @Test
    void flattenedBlockEntityNameNbtPacketAndAnimation() {
        // Time 100 becomes the spawn time stored in the block entity, as the read-back later
        // shows.
        world.setTime(100);
        FlattenedBlockEntity fbe = placeFlat(world, List.of(class_2246.CHEST.method_9564(), STONE));
        // On the server the name uses the top state, the chest. On the client, with the client
        // player placed at y -70 below the flat block, it uses the bottom state, stone.
        assertEquals("Flat block.minecraft.chest", fbe.method_5477().getString());
        FlattenedBlockEntity onClient = placeFlat(game.clientWorld(), List.of(class_2246.CHEST.method_9564(), STONE));
        game.clientPlayer().method_5814(0, -70, 0);
        assertEquals("Flat block.minecraft.stone", onClient.method_5477().getString());

        // Progress rises from 0 at the spawn time to 0.5 after 20 ticks and to 1 after 40.
        assertEquals(0f, fbe.getAnimationProgress(0));
        world.setTime(120);
        assertEquals(0.5f, fbe.getAnimationProgress(0));
        world.setTime(140);
        assertEquals(1f, fbe.getAnimationProgress(0));

        // The NBT from method_38244 must match both the packet's NBT and method_16887's result.
        // Reading it into a fresh block entity restores the states, original y, spawn time,
        // animation flag and layer heights.
        class_2487 nbt = fbe.method_38244(world.method_30349());
        assertEquals(nbt, ((class_2622) fbe.method_38235()).getNbt());
        assertEquals(nbt, fbe.method_16887(world.method_30349()));
        FlattenedBlockEntity loaded = new FlattenedBlockEntity(new class_2338(0, -64, 0), ModBlocks.FLATTENED_BLOCK.method_9564());
        loaded.read(nbt, world.method_30349());
        assertEquals(fbe.getColumnStates(), loaded.getColumnStates());
        assertEquals(List.of(60, 100L, true), List.of(loaded.getOriginalY(), loaded.getSpawnTime(), loaded.useLayerAnimation()));
        assertArrayEquals(new int[] {59, 60}, loaded.getOriginalLayerYs());
    }

    @Test
    void flattenedBlockIsAGlowingSlab() {
        // Both shape queries give a shape one sixteenth of a block tall, method_9571 gives an
        // empty result, and luminance follows the LIGHT property.
        class_2680 state = ModBlocks.FLATTENED_BLOCK.method_9564().method_11657(FlattenedBlock.LIGHT, 7);
        class_2248 block = state.method_26204();
        class_2338 pos = new class_2338(0, -64, 0);
        var flatBlock = (FlattenedBlock) block;
        assertEquals(1 / 16.0, flatBlock.method_9530(state, world, pos, class_3726.absent()).maxY);
        assertEquals(1 / 16.0, flatBlock.method_9549(state, world, pos, class_3726.absent()).maxY);
        assertTrue(flatBlock.method_9571(state).isEmpty());
        assertEquals(7, state.getLuminance());
    }

    @Test
    void lightDecaysWithAge() {
        world.setTime(100);
        FlattenedBlockEntity fbe = placeFlat(world, List.of(STONE));
        class_2338 pos = fbe.method_11016();
        // Placing the block registers its position in LIGHT_TRACKER.
        assertTrue(FlattenedBlockEntity.LIGHT_TRACKER.containsKey(pos));
        // At 3599 ticks of age, one tick lowers the light to 12 and asks the light provider to
        // check the position.
        world.setTime(3699);
        world.tick();
        assertEquals(12, world.method_8320(pos).method_11654(FlattenedBlock.LIGHT));
        assertTrue(world.method_22336().checked.contains(pos));
        class_2487 saved = fbe.method_38244(world.method_30349()); // a restart: the tracker is empty, the block entity reads its NBT
        FlattenedBlockEntity.LIGHT_TRACKER.clear();
        // The block entity must still know its age after reading the saved NBT, so at 17999 ticks
        // old one tick takes the light to 0, drops the tracker entry and leaves the block entity
        // in place.
        fbe.read(saved, world.method_30349());
        world.setTime(18099);
        world.tick();
        assertEquals(0, world.method_8320(pos).method_11654(FlattenedBlock.LIGHT));
        assertFalse(FlattenedBlockEntity.LIGHT_TRACKER.containsKey(pos));
        assertSame(fbe, world.method_8321(pos));
    }
}
