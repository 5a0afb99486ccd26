/*
 * Drives the mod end to end outside a launcher. boot() bootstraps the game once and creates every
 * entrypoint class listed in fabric.mod.json under main, client and jade. Each call then builds a
 * fresh server world and client world, each with one player holding an unconfigured foil. main()
 * prints what the entrypoints registered, then runs play, showClient and showTestWorld in that
 * order on one Game, so later steps see the world play left behind. The static JADE registration
 * and the loaded flag are shared by every caller of boot, the tests included.
 */
package com.cyvoza.example;

import com.cyvoza.TwoDimensionalFoilMod;
import com.cyvoza.block.FlattenedBlock;
import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.block.ModBlocks;
import com.cyvoza.entity.FlatDecalEntity;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.entity.TwoDimensionalFoilEntity;
import com.cyvoza.item.ModItems;
import com.cyvoza.item.TwoDimensionalFoilItem;
import com.cyvoza.network.FoilConfigPayload;
import com.cyvoza.screen.FoilConfigScreen;
import com.cyvoza.world.TestChunkGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10017;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1542;
import net.minecraft.class_1621;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5281;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;

/**
 * The start: does the game's part (bootstrap, the mod's entrypoints, a server and a client with one player each)
 * and then plays what a user does with the mod, printing what happens.
 */
public final class Example {
    /**
     * Handed to registerClient of each jade entrypoint during the first boot; showClient and the
     * client tests read block tooltips from it, so it must outlive any single Game.
     */
    public static final WailaClientRegistration JADE = new WailaClientRegistration();
    /**
     * Guards the one-time part of boot. Bootstrap and entrypoint creation run only on the first
     * call in a JVM, so repeated boots from test setup do not register callbacks again;
     * ModLoadsTest expects exactly one END_WORLD_TICK listener.
     */
    private static boolean loaded;

    /** A fresh server world and client world, each with its player holding one unconfigured foil. */
    public record Game(MinecraftServer server, class_3218 world, class_3222 player, class_638 clientWorld, class_746 clientPlayer) {}

    /**
     * Everything after the loaded block runs on each call, giving the caller a new server, worlds
     * and players while registries and callbacks stay as the first call left them. Entrypoints run
     * as main, then client, then jade, so client and Jade code come after everything main
     * registered.
     */
    public static Game boot() throws Exception {
        if (!loaded) {
            loaded = true;
            // The game's bootstrap step; it sits inside the guard so it runs once, ahead of every
            // entrypoint.
            class_2966.initialize();
            // Each of the arrays main, client and jade must be present: Gson returns null for a
            // missing member, and the for-each below would then throw a NullPointerException.
            JsonObject entrypoints = readJson("/fabric.mod.json").getAsJsonObject("entrypoints");
            // Each listed class is built through its no-argument constructor and cast to the
            // entrypoint interface, so a class that does not implement it fails here with
            // ClassCastException.
            for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
            for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
            for (var name : entrypoints.getAsJsonArray("jade")) ((IWailaPlugin) create(name.getAsString())).registerClient(JADE);
        }
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(class_1937.field_25179);
        server.start();
        class_3222 player = new class_3222(world);
        server.players.add(player);
        world.method_8649(player);
        class_638 clientWorld = new class_638();
        class_746 clientPlayer = new class_746(clientWorld);
        // The client player takes the server player's UUID so the two copies of the one player
        // match by id.
        clientPlayer.setUuid(player.method_5667());
        clientWorld.method_8649(clientPlayer);
        // The client object obtained here is pointed at this call's server, world and player,
        // replacing whatever an earlier boot stored in those fields, and method_1507 is given null
        // before any foil is handed out.
        class_310 client = class_310.method_1551();
        client.server = server;
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;
        client.method_1507(null);
        // Both sides get a foil in slot 0 with no range or timer set; play relies on this, since
        // using such a stack opens the config screen.
        player.method_31548().main.set(0, new class_1799(ModItems.TWO_DIMENSIONAL_FOIL));
        clientPlayer.method_31548().main.set(0, new class_1799(ModItems.TWO_DIMENSIONAL_FOIL));
        return new Game(server, world, player, clientWorld, clientPlayer);
    }

    /** A JSON object from the classpath, as the game reads the mod's files. */
    public static JsonObject readJson(String resource) throws IOException {
        // A resource not on the classpath yields a null stream: try-with-resources skips closing
        // null, but InputStreamReader rejects it with a NullPointerException. A top-level value
        // that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        try (var in = Example.class.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Reflection failures, such as an unknown class, no no-argument constructor or a constructor
     * that throws, propagate as checked exceptions to boot's caller.
     */
    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /**
     * Prints what the first boot registered, then plays the session. The last three steps share
     * one Game, so play's terrain, decals and flattened columns are still in the world when
     * showTestWorld runs.
     */
    public static void main(String[] args) throws Exception {
        Game game = boot();
        System.out.println("== " + TwoDimensionalFoilMod.MOD_ID + " loaded ==");
        // Seven registries are scanned; an entry is printed when its full id string, namespace
        // first, starts with the mod id.
        for (var registry : List.of(class_7923.field_41178, class_7923.field_41175, class_7923.field_41181,
                class_7923.field_41177, class_7923.field_49658, class_7923.field_44687, class_7923.field_41157)) {
            // Each value is mapped back to its id through a raw cast to class_2378, and the line
            // is prefixed by the registry's own key so equal paths in different registries can be
            // told apart.
            registry.method_10220().map(v -> ((net.minecraft.class_2378) registry).method_10221(v))
                    .filter(id -> id.toString().startsWith(TwoDimensionalFoilMod.MOD_ID))
                    .forEach(id -> System.out.println(registry.getKey().getValue() + ": " + id));
        }
        // Since entrypoints run only once per JVM, this is the count from that single pass;
        // ModLoadsTest expects 1.
        System.out.println("END_WORLD_TICK callbacks: " + ServerTickEvents.END_WORLD_TICK.listeners().size());
        System.out.println("foil_config payload codec: " + (PayloadTypeRegistry.playC2S().getCodec(FoilConfigPayload.ID) != null)
                + ", receiver: " + (ServerPlayNetworking.getReceiver(FoilConfigPayload.ID) != null));
        // A command source with no entity. errors.get(0) below throws IndexOutOfBoundsException
        // unless the command recorded an error for it.
        var console = new class_2168(game.world(), null, 4);
        game.server().executeCommand("/foil testworld", console);
        System.out.println("/foil testworld from the console: " + console.errors.get(0).getString());
        // The HUD listeners are printed as the list itself, not a count; ModLoadsTest checks that
        // the first one is a FoilCountdownHud.
        System.out.println("entity renderers: " + (EntityRendererRegistry.get(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY) != null)
                + ", " + (EntityRendererRegistry.get(ModEntities.FLAT_DECAL) != null)
                + "; flattened block renderer: " + (class_5616.get(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE) != null)
                + "; HUD callbacks: " + HudRenderCallback.EVENT.listeners());
        // Reads slot 0 on both sides, showing boot gave each player its own foil stack.
        System.out.println("server and client players each hold: "
                + game.player().method_31548().main.get(0).method_7964().getString() + ", "
                + game.clientPlayer().method_31548().main.get(0).method_7964().getString());
        // play must come first: it uses the unconfigured stack boot left in slot 0.
        play(game);
        showClient(game);
        showTestWorld(game);
    }

    /** The test world: /foil testworld run by the player, and the test generator built from the world preset. */
    static void showTestWorld(Game game) throws Exception {
        // This source carries the player, so results arrive in source.feedback; the printed
        // position and the block at 100 60 200 show where the command put the player.
        var source = new class_2168(game.world(), game.player(), 4);
        game.server().executeCommand("/foil testworld 100 200", source);
        System.out.println();
        source.feedback.forEach(t -> System.out.println("/foil testworld 100 200: " + t.getString()));
        System.out.println("player now at " + game.player().method_24515().method_10263() + " " + game.player().method_23318()
                + " " + game.player().method_24515().method_10260() + "; grid corner 100 60 200: " + game.world().method_8320(new class_2338(100, 60, 200)));
        // The generator object is taken from the overworld entry of the preset file; a key missing
        // on this path gives null and a NullPointerException at the next call.
        JsonObject generator = readJson("/data/two-dimensional-foil/worldgen/world_preset/test.json")
                .getAsJsonObject("dimensions").getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
        // The generator's type string selects a codec from registry field_41157, where
        // ModLoadsTest expects TestChunkGenerator.CODEC under the id test. The whole generator
        // object is decoded, so the cast fails if the preset names another type.
        var codec = class_7923.field_41157.method_63535(class_2960.method_60654(generator.get("type").getAsString()));
        TestChunkGenerator testGenerator = (TestChunkGenerator) codec.decode(generator);
        // A chunk at chunk coordinates 0 0 is filled directly by the generator, with null as the
        // last argument; then the first three x columns at y 60 are read back.
        class_2791 chunk = new class_2791(new class_1923(0, 0));
        testGenerator.method_12102(new class_5281(), chunk, null);
        for (int x = 0; x < 3; x++) System.out.println("generated chunk 0 0 at " + x + " 60 0: " + chunk.getBlockState(new class_2338(x, 60, 0)));
        List<String> debug = new ArrayList<>();
        // The generator writes its debug lines into the list for 0 60 0; the WORLD_SURFACE height
        // at 0 0 is printed beside them.
        testGenerator.method_40450(debug, null, new class_2338(0, 60, 0));
        System.out.println(debug + ", height " + testGenerator.method_16397(0, 0, class_2902.class_2903.WORLD_SURFACE, game.world(), null));
    }

    /** What the client shows: the HUD near a foil, what the three renderers record, the Jade tooltip. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void showClient(Game game) {
        class_638 world = game.clientWorld();
        // Built on the client only, with range 8 and a countdown of 1800 ticks, and placed at x 3,
        // z 4 at the client player's own y for the HUD callback to find.
        TwoDimensionalFoilEntity foil = new TwoDimensionalFoilEntity(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, world);
        foil.setFoilRange(8);
        foil.setCountdownTicks(1800);
        foil.method_5814(3, game.clientPlayer().method_23318(), 4);
        world.method_8649(foil);
        class_332 hud = new class_332();
        // The HUD callbacks draw into a fresh class_332 whose texts list keeps each drawn string,
        // and that list is what gets printed.
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779());
        System.out.println("\n== client: HUD " + hud.texts.stream().map(class_332.DrawnText::text).toList());
        FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
        decal.setEntityType(class_2960.method_60654("minecraft:slime"));
        // Both entities go through the same factory, state and render sequence as
        // ClientSideTest.render. The printed number is the total vertex count over every layer the
        // renderer requested.
        for (class_1297 entity : List.of(foil, decal)) {
            class_897 renderer = EntityRendererRegistry.get(entity.method_5864()).create(new class_5617.class_5618());
            class_10017 state = renderer.method_55269();
            renderer.method_62354(entity, state, 0f);
            class_4597.class_4598 out = new class_4597.class_4598();
            renderer.method_3936(state, new class_4587(), out, 0xF000F0);
            System.out.println(entity.method_5477().getString() + " renderer: " + out.vertices().values().stream().mapToInt(List::size).sum() + " vertices");
        }
        // A flattened block is placed at y -64, the height the client tests use too. The block
        // entity read back is cast, so it fails if the placed block brings another kind of entity.
        class_2338 pos = new class_2338(0, -64, 0);
        world.method_8652(pos, ModBlocks.FLATTENED_BLOCK.method_9564(), 2);
        FlattenedBlockEntity column = (FlattenedBlockEntity) world.method_8321(pos);
        column.setColumnDataStatic(List.of(class_2246.field_10340.method_9564()), 59);
        class_4597.class_4598 out = new class_4597.class_4598();
        // The block entity renderer comes from its factory and draws with the same overlay as the
        // client tests. The Jade tooltip is then read at the same position through JADE.
        class_5616.get(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE).create(new class_5614.class_5615())
                .method_3569(column, 0f, new class_4587(), out, 0xF000F0, class_4608.field_21444);
        System.out.println(column.method_5477().getString() + " renderer: " + out.vertices().values().stream().mapToInt(List::size).sum()
                + " vertices; Jade: " + JADE.blockTooltip(world, pos).lines().stream().map(class_2561::getString).toList());
    }

    /** A small terrain: stone under grass, water, a waterlogged chest, a bed, and a few entities on it. */
    static void buildTerrain(class_3218 world) {
        // A 7 by 7 square from -3 to 3 on x and z: stone at y 58 under grass at 59, so surface
        // blocks and entities stand at y 60, where play puts the player.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                world.method_8501(new class_2338(x, 58, z), class_2246.field_10340.method_9564());
                world.method_8501(new class_2338(x, 59, z), class_2246.field_10219.method_9564());
            }
        }
        // Surface blocks at y 60: water, then a chest with property field_12508 set true, which
        // the method comment calls waterlogged.
        world.method_8501(new class_2338(1, 60, 1), class_2246.field_10382.method_9564());
        world.method_8501(new class_2338(-1, 60, 1), class_2246.CHEST.method_9564().method_11657(class_2741.field_12508, true));
        // The bed's two halves are placed one by one, facing north, with the foot at z -2 and the
        // head at z -3; play later prints the head as lying outside the flattened square.
        class_2680 bed = class_2246.RED_BED.method_9564().method_11657(class_2741.HORIZONTAL_FACING, class_2350.NORTH);
        world.method_8501(new class_2338(0, 60, -2), bed.method_11657(class_2244.PART, class_2244.Part.FOOT));
        world.method_8501(new class_2338(0, 60, -3), bed.method_11657(class_2244.PART, class_2244.Part.HEAD));
    }

    /** What a user does: configure the foil in its screen, place it on the terrain and wait for it. */
    static void play(Game game) {
        // Using the unconfigured foil in the client world is expected to open FoilConfigScreen.
        // Another screen fails the cast, and no screen gives a NullPointerException at getTitle.
        class_310 client = class_310.method_1551();
        class_1792 foil = ModItems.TWO_DIMENSIONAL_FOIL;
        foil.method_7836(game.clientWorld(), game.clientPlayer(), class_1268.MAIN_HAND);
        FoilConfigScreen screen = (FoilConfigScreen) client.currentScreen;
        System.out.println("\n== using the unconfigured foil opens: " + screen.getTitle().getString());
        ((class_342) screen.children().get(0)).method_1852("4");
        ((class_357) screen.children().get(3)).onClick(0, 0);
        // The screen's children are reached by index, so this depends on their order: 0 is the
        // range field set to 4, 1 the control whose message then shows that range, 3 the timer
        // slider clicked at its left end, and 4 the Confirm button pressed next.
        System.out.println("range field 4 -> " + ((class_357) screen.children().get(1)).getMessage().getString()
                + "; timer slider to its left end -> " + ((class_357) screen.children().get(3)).getMessage().getString());
        ((class_4185) screen.children().get(4)).onPress();
        // Slot 0 of the server player is read after Confirm, so the tooltip and glint show what
        // the server side holds after the screen, not the client's copy.
        class_1799 stack = game.player().method_31548().main.get(0);
        List<class_2561> tooltip = new ArrayList<>();
        foil.method_7851(stack, class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
        System.out.println("Confirm -> screen closed: " + (client.currentScreen == null) + "; the server's stack: "
                + tooltip.stream().map(class_2561::getString).toList() + ", glint " + foil.method_7886(stack));

        // The terrain is built, then four entities are spread over it around where the player will
        // stand: an item frame holding a foil, a painting, a size 2 slime and a dropped foil item.
        // The decal listing later shows what became of them.
        class_3218 world = game.world();
        buildTerrain(world);
        class_1533 frame = new class_1533(class_1299.ITEM_FRAME, world);
        frame.setHeldItemStack(new class_1799(foil));
        frame.method_5814(1.5, 60.5, -1.5);
        class_1534 painting = new class_1534(class_1299.PAINTING, world);
        painting.method_5814(-1.5, 61, -1.5);
        class_1621 slime = new class_1621(class_1299.SLIME, world);
        slime.setSize(2);
        slime.method_5814(-1.5, 60, 0.5);
        for (class_1297 entity : List.of(frame, painting, slime, new class_1542(world, 1.5, 60, 0.5, new class_1799(foil)))) {
            world.method_8649(entity);
        }
        // At 0.5 60 0.5 with pitch 90 the player looks straight down at the grass, which is where
        // the use call below aims.
        game.player().method_5814(0.5, 60, 0.5);
        game.player().setPitch(90);
        // stack is the slot 0 object read earlier, so its count printed after the use shows
        // whether placing took the foil from the hand.
        System.out.println("\n== using the foil on the ground: " + foil.method_7836(world, game.player(), class_1268.MAIN_HAND)
                + ", foils left in hand: " + stack.getCount());
        // A second foil, already given range 4, goes into slot 1, which is selected. The first
        // message sent to the player is read at index 0, so that use must send at least one.
        class_1799 second = new class_1799(foil);
        TwoDimensionalFoilItem.setRange(second, 4);
        game.player().method_31548().main.set(1, second);
        game.player().method_31548().selectedSlot = 1;
        System.out.println("using a second foil: " + foil.method_7836(world, game.player(), class_1268.MAIN_HAND)
                + " \"" + game.player().messages.get(0).getString() + "\"");
        // The loop ends only once no TwoDimensionalFoilEntity is left in the world; ticks counts
        // how many world ticks that took.
        int ticks = 0;
        while (world.getEntities().stream().anyMatch(TwoDimensionalFoilEntity.class::isInstance)) {
            world.tick();
            ticks++;
        }
        System.out.println("the foil is gone after " + ticks + " ticks; flattened columns:");
        // Flattened columns are sought at y -64 under each of the 49 positions of the terrain
        // square. Each one found prints its LIGHT value, its original top y and the stored states.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                class_2338 pos = new class_2338(x, -64, z);
                if (world.method_8321(pos) instanceof FlattenedBlockEntity column) {
                    System.out.println("  " + x + " -64 " + z + " light " + world.method_8320(pos).method_11654(FlattenedBlock.LIGHT)
                            + " top " + column.getOriginalY() + " " + column.getColumnStates());
                }
            }
        }
        System.out.println("bed head at 0 60 -3 (outside the square): " + world.method_8320(new class_2338(0, 60, -3)));
        System.out.println("decals:");
        // Only mob decals print health; the other decal types print just their name and height.
        for (class_1297 entity : world.getEntities()) {
            if (entity instanceof FlatDecalEntity decal) {
                System.out.println("  " + decal.method_5477().getString() + " at y " + decal.method_23318()
                        + (decal.getDecalType() == FlatDecalEntity.TYPE_MOB ? " health " + decal.method_6032() + "/" + decal.method_6063() : ""));
            }
        }
        System.out.println("the player is left alone at y " + game.player().method_23318());
        // orElseThrow fails if the slime left no mob decal behind.
        FlatDecalEntity slimeDecal = (FlatDecalEntity) world.getEntities().stream()
                .filter(e -> e instanceof FlatDecalEntity d && d.getDecalType() == FlatDecalEntity.TYPE_MOB).findFirst().orElseThrow();
        // The decal is lifted to y 70, and a single world tick is enough for the plane lock to
        // bring it back down.
        slimeDecal.method_23327(slimeDecal.method_23317(), 70, slimeDecal.method_23321());
        world.tick();
        System.out.println("the slime decal, lifted to y 70, is put back by the plane lock at y " + slimeDecal.method_23318());
        // 100 damage from the world's damage source kills the decal. The counts then show
        // experience orbs and still-living mob decals, which the message reports as size 1 slime
        // decals.
        slimeDecal.method_64397(world, world.method_48963().method_48830(), 100);
        System.out.println("killing it: " + world.getEntities().stream().filter(class_1303.class::isInstance).count()
                + " experience orb, " + world.getEntities().stream().filter(e -> e instanceof FlatDecalEntity d
                && d.getDecalType() == FlatDecalEntity.TYPE_MOB && d.method_5805()).count() + " slime decals of size 1");
    }
}
