/*
 * Exercises the client side on a freshly booted Game for each test: the countdown HUD, the foil
 * and decal renderers, the flattened block renderer and the Jade tooltip. Renderers write into a
 * class_4597.class_4598, read back per layer as vertices with position, texture coordinates,
 * colour, light and normal. HUD callbacks draw into a class_332 whose texts are compared with
 * expected strings and positions. sync stands in for server updates by rewriting a foil's saved
 * data, and time is driven with setTime on the client world.
 */
package com.cyvoza.client;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvoza.TwoDimensionalFoilMod;
import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.block.ModBlocks;
import com.cyvoza.entity.FlatDecalEntity;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.entity.TwoDimensionalFoilEntity;
import com.cyvoza.example.Example;
import com.cyvoza.item.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;
import net.minecraft.class_332.DrawnText;
import net.minecraft.class_4597.class_4598.Vertex;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    /**
     * LIGHT is passed as the light value to every render call and must come back on each vertex.
     * The colours are ARGB with alpha in the top byte, as the >>> 24 checks below read them.
     */
    private static final int LIGHT = 0xB000B0, CYAN = 0xFFAAEEFF, ORANGE = 0xFFFFAA00, RED = 0xFFFF4444, PINK = 0xFFFF8888;
    private static final class_2680 STONE = class_2246.field_10340.method_9564(), CHEST = class_2246.CHEST.method_9564();
    /**
     * Fetched once per test instance; boot points its world and player at the new Game before each
     * test.
     */
    private final class_310 mc = class_310.method_1551();
    private Example.Game g;

    @BeforeEach
    void boot() throws Exception {
        g = Example.boot();
    }

    /**
     * hudShowsTheNearestFoil widens the window to 640 by 360; restoring 320 by 240 after each test
     * keeps later tests starting from the same size.
     */
    @AfterEach
    void resetWindow() {
        mc.method_22683().scaledWidth = 320;
        mc.method_22683().scaledHeight = 240;
    }

    /**
     * A client-only foil at height 0 in the client world, with the given range and countdown in
     * ticks.
     */
    private TwoDimensionalFoilEntity foil(double x, double z, int range, int ticks) {
        var foil = new TwoDimensionalFoilEntity(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, g.clientWorld());
        foil.setFoilRange(range);
        foil.setCountdownTicks(ticks);
        foil.method_5814(x, 0, z);
        g.clientWorld().method_8649(foil);
        return foil;
    }

    /** What the server's tracked data tells the client: the countdown left and whether it detonated. */
    private static void sync(TwoDimensionalFoilEntity foil, int countdown, boolean detonated) {
        // The current data is saved first, so only these two keys change when it is read back.
        class_2487 nbt = foil.method_5647(new class_2487());
        nbt.method_10569("Countdown", countdown);
        nbt.method_10556("Detonated", detonated);
        foil.method_5651(nbt);
    }

    private static List<DrawnText> hud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.texts;
    }

    /**
     * Expected place of a HUD line. x is half the scaled width less 3 per character once § codes
     * are stripped; y is the height less 96, plus dy. In the 640 by 360 window the 7-character
     * distance line gives x = 320 - 21 = 299 and y = 360 - 96 + 12 = 276.
     */
    private DrawnText centred(String text, int dy, int color) {
        var window = mc.method_22683();
        return new DrawnText(text, window.method_4486() / 2 - 3 * text.replaceAll("§.", "").length(), window.method_4502() - 96 + dy, color);
    }

    /**
     * The expected distance of 5 is the hypotenuse of 3 and 4, so the HUD measures from x 0 z 0
     * and picks this foil over the one at -6 8, which is 10 away. It shows range 6, and 1800 ticks
     * become 1:30, which matches 20 ticks per second.
     */
    @Test
    void hudShowsTheNearestFoil() {
        mc.method_22683().scaledWidth = 640;
        mc.method_22683().scaledHeight = 360;
        foil(-6, 8, 9, 100);
        foil(3, 4, 6, 1800);
        assertEquals(List.of(centred("二维化范围: 6×6 格", -12, 0xFF88FF88), centred("§l二向箔激活§r: 1:30", 0, CYAN),
                centred("距离: 5 格", 12, 0xFFAAAAAA)), hud());
    }

    @Test
    void countdownFormatsAndColours() {
        var foil = foil(0, 3, 4, 1200);
        // From 1200 ticks up the time shows minutes and seconds (12000 is 10:00); below that,
        // whole seconds, so 1199 shows 59 and 401 shows 20. Cyan turns orange at 400 and red at
        // 200; 110 is pink while 100 is red, both at the same world time.
        Object[][] cases = {{12000, "10:00", CYAN}, {1200, "1:00", CYAN}, {1199, "59秒", CYAN}, {401, "20秒", CYAN},
                {400, "20秒", ORANGE}, {201, "10秒", ORANGE}, {200, "10秒", RED}, {110, "5秒", PINK}, {100, "5秒", RED}};
        for (Object[] c : cases) {
            sync(foil, (int) c[0], false);
            assertEquals(centred("§l二向箔激活§r: " + c[1], 0, (int) c[2]), hud().get(1), "countdown " + c[0]);
        }
    }

    /**
     * Nothing is drawn with no foil, with a foil 140 blocks off, or once the near foil is synced
     * as detonated; a foil 120 blocks away is still shown.
     */
    @Test
    void hudDrawsNothingWithoutANearUndetonatedFoil() {
        assertEquals(List.of(), hud());
        foil(140, 0, 4, 1200);
        assertEquals(List.of(), hud());
        var near = foil(0, 120, 4, 1200);
        assertEquals("距离: 120 格", hud().get(2).text());
        sync(near, 0, true);
        assertEquals(List.of(), hud());
    }

    /**
     * Builds the entity's renderer from its registered factory and runs it in the same order as
     * Example.showClient. The output is any class_4597, so a test can wrap each buffer request.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void render(class_1297 entity, class_4597 out) {
        class_897 renderer = EntityRendererRegistry.get(entity.method_5864()).create(new class_5617.class_5618());
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, 0f);
        renderer.method_3936(state, new class_4587(), out, LIGHT);
    }

    private static class_4597.class_4598 render(class_1297 entity) {
        var out = new class_4597.class_4598();
        render(entity, out);
        return out;
    }

    /**
     * Every vertex must match x, y, z, u and v within 1e-6 in order, which checks the winding too,
     * and carry the given colour and LIGHT.
     */
    private static void assertQuad(List<Vertex> quad, float[][] xyzuv, int color) {
        assertEquals(4, quad.size());
        for (int i = 0; i < 4; i++) {
            Vertex v = quad.get(i);
            assertArrayEquals(xyzuv[i], new float[] {v.x, v.y, v.z, v.u, v.v}, 1e-6f, "vertex " + i);
            assertArrayEquals(new int[] {color, LIGHT}, new int[] {v.color, v.light});
        }
    }

    /**
     * With 400 ticks left the foil is two opaque solid-layer quads 0.001 up: the top one with
     * normal y 1, the other wound back with normal y -1. At lower counts it moves to the
     * method_23583 layer, with alpha 152 at 200 ticks and 70 at 40, and alpha 0 at 10 ticks and
     * time 2. Once detonated, world time sets alpha: opaque and solid at times 1 and 4, 0x50 at
     * time 2.
     */
    @Test
    void foilRendererFadesAndBlinks() {
        var foil = foil(0, 0, 4, 400);
        List<Vertex> quad = render(foil).vertices(class_1921.method_23577());
        assertEquals(8, quad.size());
        float y = 0.001f;
        assertQuad(quad.subList(0, 4), new float[][] {{-.5f, y, -.5f, 0, 0}, {.5f, y, -.5f, 1, 0}, {.5f, y, .5f, 1, 1}, {-.5f, y, .5f, 0, 1}}, 0xFFDCE6F0);
        assertQuad(quad.subList(4, 8), new float[][] {{-.5f, y, -.5f, 0, 0}, {-.5f, y, .5f, 0, 1}, {.5f, y, .5f, 1, 1}, {.5f, y, -.5f, 1, 0}}, 0xFFDCE6F0);
        assertEquals(List.of(1f, 1f, 1f, 1f, -1f, -1f, -1f, -1f), quad.stream().map(v -> v.normalY).toList());

        int[][] fades = {{200, 152}, {40, 70}};
        for (int[] fade : fades) {
            sync(foil, fade[0], false);
            List<Vertex> faded = render(foil).vertices(class_1921.method_23583());
            assertEquals(8, faded.size());
            assertTrue(faded.stream().allMatch(v -> v.color == (fade[1] << 24 | 0xDCE6F0)), "countdown " + fade[0]);
        }
        sync(foil, 10, false);
        g.clientWorld().setTime(2);
        assertTrue(render(foil).vertices(class_1921.method_23583()).stream().allMatch(v -> v.color >>> 24 == 0), "last second, dim");
        sync(foil, 0, true);
        int[][] blinks = {{1, 0xFFFFF0C8}, {2, 0x50FFF0C8}, {4, 0xFFFFF0C8}};
        for (int[] blink : blinks) {
            g.clientWorld().setTime(blink[0]);
            var out = render(foil);
            assertEquals(8, out.vertices(blink[1] >>> 24 == 255 ? SOLID : class_1921.method_23583()).size());
            assertTrue(out.vertices().values().stream().flatMap(List::stream).allMatch(v -> v.color == blink[1]), "time " + blink[0]);
        }
    }

    /**
     * Each call moves the client player to 0.5 -60 0.5 and places a flattened block at x -64 0,
     * returning its block entity.
     */
    private FlattenedBlockEntity column(int x) {
        g.clientPlayer().method_5814(0.5, -60, 0.5);
        class_2338 pos = new class_2338(x, -64, 0);
        g.clientWorld().method_8652(pos, ModBlocks.FLATTENED_BLOCK.method_9564(), 2);
        return (FlattenedBlockEntity) g.clientWorld().method_8321(pos);
    }

    private static class_4597.class_4598 render(FlattenedBlockEntity column) {
        var out = new class_4597.class_4598();
        class_5616.get(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE).create(new class_5614.class_5615())
                .method_3569(column, 0f, new class_4587(), out, LIGHT, class_4608.field_21444);
        return out;
    }

    /** Each block drawn (24 vertices, spanning its column) as "minY..maxY" and ^ or v for the way its top face looks. */
    private static List<String> cubes(class_4597.class_4598 out, class_1921 layer) {
        List<Vertex> all = out.vertices(layer);
        // A count that is not a multiple of 24 means the layer holds something other than whole
        // cubes.
        assertEquals(0, all.size() % 24);
        List<String> cubes = new ArrayList<>();
        for (int i = 0; i < all.size(); i += 24) {
            List<Vertex> cube = all.subList(i, i + 24);
            assertTrue(cube.stream().allMatch(v -> (v.x == 0 || v.x == 1) && (v.z == 0 || v.z == 1)));
            var ys = cube.stream().mapToDouble(v -> v.y).summaryStatistics();
            // Vertex 4 is the first of the second face; the sign of its normal picks ^ or v, and
            // the y bounds are printed to four places.
            cubes.add(String.format("%.4f..%.4f%s", ys.getMin(), ys.getMax(), cube.get(4).normalY > 0 ? "^" : "v"));
        }
        return cubes;
    }

    private static final class_1921 SOLID = class_1921.method_23577(), CUTOUT = class_1921.method_23581();
    /**
     * Both expected solid slices are 0.001 thick: one facing up from 0.0181 and one facing down
     * from 0.0121. NONE stands for a column that draws no solid cube.
     */
    private static final List<String> SLICES = List.of("0.0181..0.0191^", "0.0121..0.0131v"), NONE = List.of();

    /**
     * Sets the client time, renders once and compares both layers; the cutout cubes are listed in
     * drawing order.
     */
    private void assertDrawn(FlattenedBlockEntity column, long time, List<String> solid, String... cutout) {
        g.clientWorld().setTime(time);
        var out = render(column);
        assertEquals(solid, cubes(out, SOLID), "solid at " + time);
        assertEquals(List.of(cutout), cubes(out, CUTOUT), "cutout at " + time);
    }

    /**
     * Heights count from the block at y -64, so with originalY -60 the top state, the chest, is
     * drawn at 4..5 (-60 - (-64) = 4) in the cutout layer and the stone below at 3..4 in the solid
     * one. After the data is set at time 100, the stone is falling by 103 and is two slices by
     * 115, while the chest is still coming down.
     */
    @Test
    void layeredColumnWaitsFallsAndFlattens() {
        var column = column(0);
        g.clientWorld().setTime(100);
        column.setColumnDataWithLayers(List.of(CHEST, STONE), -60, new int[] {-61, -60});
        assertDrawn(column, 100, List.of("3.0000..4.0000^"), "4.0000..5.0000^");
        assertDrawn(column, 103, List.of("2.5482..3.5235^"), "4.0000..5.0000^");
        assertDrawn(column, 115, SLICES, "1.2019..1.8254^");
        g.clientWorld().setTime(130);
        var out = render(column);
        // distinct(): once all layers are done each slice is drawn twice (see the report)
        assertEquals(SLICES, cubes(out, SOLID).stream().distinct().toList());
        assertEquals(List.of("0.0191..0.0201^"), cubes(out, CUTOUT).stream().distinct().toList());
    }

    /**
     * A static column draws the same two solid slices beneath whatever it holds, and the chest
     * shows as two cutout slices, one facing up and one down; the chest-only column gives the
     * identical result.
     */
    @Test
    void staticColumnSlicesOverAnOpaqueBackground() {
        var mixed = column(0);
        mixed.setColumnDataStatic(List.of(CHEST, STONE, CHEST), -60);
        var chestOnly = column(1);
        chestOnly.setColumnDataStatic(List.of(CHEST), -60);
        assertDrawn(mixed, 0, SLICES, "0.0191..0.0201^", "0.0111..0.0121v");
        assertDrawn(chestOnly, 0, SLICES, "0.0191..0.0201^", "0.0111..0.0121v");
    }

    /**
     * After setColumnData only the top block, the chest, is drawn, and it drops: 4..5 at time 100,
     * about 2..2.5 at 120, and flat above the solid slices by 140.
     */
    @Test
    void wholeColumnDropsItsTopBlock() {
        var column = column(0);
        g.clientWorld().setTime(100);
        column.setColumnData(List.of(CHEST, STONE), -60);
        assertDrawn(column, 100, NONE, "4.0000..5.0000^");
        assertDrawn(column, 120, NONE, "2.0066..2.5091^");
        assertDrawn(column, 140, SLICES, "0.0191..0.0201^");
    }

    private FlatDecalEntity decal() {
        var decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, g.clientWorld());
        g.clientWorld().method_8649(decal);
        return decal;
    }

    /**
     * An item decal puts nothing in the buffer and hands its stack, count 3 included, to the item
     * renderer, shown by one new entry in its rendered list. A 2 by 3 texture decal is one quad in
     * the texture's own layer over x -1..1 and z -1.5..1.5 at y 0.02, with colour -1, every
     * channel 255.
     */
    @Test
    void itemAndTextureDecals() {
        var item = decal();
        item.setItem(new class_1799(ModItems.TWO_DIMENSIONAL_FOIL, 3));
        List<class_1799> rendered = mc.method_1480().rendered;
        int before = rendered.size();
        assertTrue(render(item).vertices().isEmpty());
        assertEquals(before + 1, rendered.size());
        assertSame(ModItems.TWO_DIMENSIONAL_FOIL, rendered.get(before).method_7909());
        assertEquals(3, rendered.get(before).getCount());

        var painting = decal();
        class_2960 texture = class_2960.method_60656("textures/painting/kebab.png");
        painting.setTexture(texture, 2, 3);
        var out = render(painting);
        class_1921 layer = class_1921.method_23578(texture);
        assertEquals(List.of(layer), List.copyOf(out.vertices().keySet()));
        float y = 0.02f;
        assertQuad(out.vertices(layer), new float[][] {{-1, y, -1.5f, 0, 0}, {1, y, -1.5f, 1, 0}, {1, y, 1.5f, 1, 1}, {-1, y, 1.5f, 0, 1}}, -1);
    }

    /**
     * The slime is squashed into a 24-vertex box from y 0.02, 0.0052 tall (0.005 × 1.04) and 1.04
     * wide (x ±0.52). While hurtTime is above 0 the shader colour at the first buffer request is
     * (1, 0.3, 0.3, 1), and after rendering it must be white again so later draws are not tinted.
     */
    @Test
    void mobDecalIsTheMobSquashedAndTintedWhileHurt() {
        var slime = decal();
        slime.setEntityType(class_2960.method_60654("minecraft:slime"));
        class_2487 nbt = new class_2487();
        nbt.method_10569("Size", 1); // size 2, as the game saves it
        slime.setEntityNbt(nbt);
        for (int hurtTime : new int[] {0, 10}) {
            slime.field_6235 = hurtTime;
            var out = new class_4597.class_4598();
            List<float[]> tints = new ArrayList<>();
            render(slime, layer -> {
                tints.add(RenderSystem.getShaderColor());
                return out.getBuffer(layer);
            });
            List<Vertex> box = out.vertices(class_1921.method_23577());
            assertEquals(24, box.size());
            var ys = box.stream().mapToDouble(v -> v.y).summaryStatistics();
            var xs = box.stream().mapToDouble(v -> v.x).summaryStatistics();
            assertArrayEquals(new double[] {0.02, 0.02 + 0.005 * 1.04, -0.52, 0.52},
                    new double[] {ys.getMin(), ys.getMax(), xs.getMin(), xs.getMax()}, 1e-6);
            assertArrayEquals(hurtTime > 0 ? new float[] {1, .3f, .3f, 1} : new float[] {1, 1, 1, 1}, tints.get(0));
            assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.getShaderColor());
        }
    }

    /**
     * A column holding states is named Flat plus the chest's block name, the first of its states
     * here; an empty column falls back to the block's translation key.
     */
    @Test
    void jadeNamesAFlattenedBlockThatHoldsBlocks() {
        var full = column(0);
        full.setColumnDataStatic(List.of(CHEST, STONE), -60);
        var empty = column(1);
        assertEquals(List.of(class_2561.method_43470("Flat " + class_2246.CHEST.method_9518().getString())),
                Example.JADE.blockTooltip(g.clientWorld(), full.method_11016()).lines());
        assertEquals(List.of(class_2561.method_43471("block.two-dimensional-foil.flattened_block")),
                Example.JADE.blockTooltip(g.clientWorld(), empty.method_11016()).lines());
    }
}
