/*
 * Checks a test world feature two ways: a command that lays every block state out on a grass
 * floor, and a chunk generator, loaded from a world preset, that fills layer 60 in a fixed
 * pattern. Each test gets its game from Example.boot() with rain and thunder on. The helpers read
 * back blocks, gamerules, weather and the player position. The tests cover where the command puts
 * the grid and the player and what it reports, that a console or level-0 source changes nothing,
 * and the generator's JSON, chunk contents, surface height and debug text.
 */
package com.cyvoza.world;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvoza.example.Example;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class TestWorldTest {
    private static final class_2680 AIR = class_2246.field_10124.method_9564(), GRASS = class_2246.field_10219.method_9564();
    private Example.Game game;

    @BeforeEach
    void boot() throws Exception {
        game = Example.boot();
        game.world().raining = game.world().thundering = true;
    }

    // non-air states of all blocks but bedrock, barrier, portals, gateway (for the command also the piston's technical blocks)
    private static List<class_2680> states(boolean command) {
        var skip = new HashSet<>(List.of(class_2246.field_9987, class_2246.field_10499, class_2246.field_10027, class_2246.field_10613, class_2246.field_10316));
        if (command) skip.addAll(List.of(class_2246.field_10008, class_2246.field_10379));
        // Sorting by registry id fixes the list order, which the generator test indexes into;
        // flatMap then adds every property combination of each block.
        return class_7923.field_41175.method_10220().filter(b -> !skip.contains(b)).sorted(Comparator.comparing(class_7923.field_41175::method_10221))
                .flatMap(b -> b.method_9595().method_11662().stream()).filter(s -> !s.method_26215()).toList();
    }

    private class_2680 at(int x, int y, int z) {
        return game.world().method_8320(new class_2338(x, y, z));
    }

    private List<Object> state() { // random tick speed, daylight/weather/mob spawning cycles, rain, thunder, player x z
        var r = game.world().method_64395();
        return List.of(r.method_20746(class_1928.field_19399).get(), r.method_20746(class_1928.field_19396).get(), r.method_20746(class_1928.field_19406).get(),
                r.method_20746(class_1928.field_19390).get(), game.world().raining, game.world().thundering, game.player().method_23317(), game.player().method_23321());
    }

    @Test
    void commandWithAndWithoutCoordinates() throws Exception {
        List<class_2680> all = states(true);
        // The grid is near square: side = ceil(sqrt(n)) along x and rows = ceil(n / side) along z,
        // e.g. n = 1000 gives 32 by 32 and n = 10 gives 4 by 3.
        int n = all.size(), side = (int) Math.ceil(Math.sqrt(n)), rows = (n + side - 1) / side;
        // The second start runs the command without coordinates, so the grid is expected at 0 0.
        for (int[] start : new int[][] {{100, -200}, {0, 0}}) {
            int x0 = start[0], z0 = start[1];
            // Calls boot() again so game and the weather flags are set afresh before each command.
            boot();
            class_2168 source = new class_2168(game.world(), game.player(), 4);
            game.server().executeCommand(x0 == 0 ? "/foil testworld" : "/foil testworld " + x0 + " " + z0, source);
            // The command must zero random ticks, turn off the cycle rules and the weather, and
            // centre the player on the grid, e.g. x0 + 16.0 for side 32.
            assertEquals(List.of(0, false, false, false, false, false, x0 + side / 2.0, z0 + rows / 2.0), state());
            assertTrue(game.player().method_23318() >= 61, "above the grid");
            List<class_2680> found = new ArrayList<>(); // every state once, on grass, inside side x rows from the start
            // Scans one block past each edge at y 60, so a state placed outside side x rows fails
            // the bounds check; at(x, 59, z) == GRASS needs the very state object.
            for (int x = x0 - 1; x <= x0 + side; x++) for (int z = z0 - 1; z <= z0 + rows; z++) if (!at(x, 60, z).method_26215()) {
                assertTrue(x >= x0 && x < x0 + side && z >= z0 && z < z0 + rows && at(x, 59, z) == GRASS, x + " " + z);
                found.add(at(x, 60, z));
            }
            // Size n and equal sets together mean no state is missing or doubled, since all holds
            // distinct states.
            assertEquals(n, found.size());
            assertEquals(new HashSet<>(all), new HashSet<>(found));
            // The far corner is left out because the last row can be partial, e.g. 10 states in 4
            // by 3 fill only 2 of it.
            for (int[] c : new int[][] {{x0, z0}, {x0 + side - 1, z0}, {x0, z0 + rows - 1}}) assertNotEquals(AIR, at(c[0], 60, c[1]));
            // Feedback must name the count and the size, as in 1000 and 32x32.
            assertTrue(source.feedback.stream().anyMatch(m -> m.getString().contains(n + " ") && m.getString().contains(side + "x" + rows)));
        }
    }

    @Test
    void commandFromConsoleOrNonOperatorChangesNothing() {
        // The console has level 4 but no entity; the other source has the player but level 0.
        class_2168 console = new class_2168(game.world(), null, 4), nonOperator = new class_2168(game.world(), game.player(), 0);
        // Moving the player to y 80 first lets the checks show it was not moved.
        game.player().method_5814(7, 80, 9);
        List<Object> before = state();
        assertEquals(0, game.server().executeCommand("/foil testworld 3 4", console));
        assertEquals(0, game.server().executeCommand("/foil testworld", console));
        // Each refused call adds one error and no feedback, and gamerules, weather and player stay
        // unchanged.
        assertEquals(List.of(2, 0, before, 80.0), List.of(console.errors.size(), console.feedback.size(), state(), game.player().method_23318()));
        assertEquals(0, game.server().executeCommand("/foil testworld 3 4", nonOperator));
        assertEquals(List.of(1, 0, before, 80.0), List.of(nonOperator.errors.size(), nonOperator.feedback.size(), state(), game.player().method_23318()));
        // Both layers stay air over 0 to 19, the area a grid starting at 3 4 would cover.
        for (int x = 0; x < 20; x++) for (int z = 0; z < 20; z++) assertEquals(List.of(AIR, AIR), List.of(at(x, 59, z), at(x, 60, z)));
    }

    @Test
    void generatorBuiltFromThePresetJson() throws Exception {
        assertTrue(Example.readJson("/data/minecraft/tags/worldgen/world_preset/normal.json").get("values").toString().contains("\"two-dimensional-foil:test\""));
        assertFalse(Example.readJson("/assets/two-dimensional-foil/lang/en_us.json").get("generator.two-dimensional-foil.test").getAsString().isBlank());
        JsonObject generator = Example.readJson("/data/two-dimensional-foil/worldgen/world_preset/test.json").getAsJsonObject("dimensions")
                .getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
        assertEquals(JsonParser.parseString("{\"type\": \"two-dimensional-foil:test\", \"biome\": \"minecraft:plains\"}"), generator);
        var codec = class_7923.field_41157.method_63535(class_2960.method_60654(generator.get("type").getAsString()));
        TestChunkGenerator gen = assertInstanceOf(TestChunkGenerator.class, codec.decode(generator));
        assertSame(class_1959.PLAINS, gen.getBiomeSource().getBiome().comp_349());

        // Without the command's exclusions, so the piston's technical blocks count too; the total
        // must match getTotalStates.
        List<class_2680> all = states(false);
        int n = all.size();
        assertEquals(n, TestChunkGenerator.getTotalStates());
        // The second chunk's blocks lie near z -29,999,984, so negative and very large coordinates
        // are both checked.
        for (class_1923 cp : List.of(new class_1923(-1, 3), new class_1923(5, -1_874_999))) {
            class_2791 chunk = new class_2791(cp);
            gen.method_12102(new class_5281(), chunk, null);
            for (int x = cp.x * 16; x < cp.x * 16 + 16; x++) for (int z = cp.z * 16; z < cp.z * 16 + 16; z++) {
                // Column (x, z) holds state floorMod(x + 10007 z, n): the long product, about
                // -3e11 here, would overflow int, and floorMod keeps the index non-negative, e.g.
                // x = -16, z = 48 gives 480320 mod n.
                assertEquals(all.get((int) Math.floorMod(x + z * 10007L, n)), chunk.getBlockState(new class_2338(x, 60, z)), x + " " + z);
                assertEquals(GRASS, chunk.getBlockState(new class_2338(x, 59, z)));
            }
            // WORLD_SURFACE height is 61, one above the state layer at 60.
            assertEquals(61, gen.method_16397(cp.x * 16, cp.z * 16, class_2902.class_2903.WORLD_SURFACE, game.world(), null));
        }
        List<String> text = new ArrayList<>();
        gen.method_40450(text, null, new class_2338(0, 60, 0));
        assertTrue(text.size() == 1 && text.get(0).contains(" " + n + " "), text.toString());
    }
}
