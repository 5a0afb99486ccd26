package com.cyvoza.example;

import com.cyvoza.TwoDimensionalFoilMod;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.item.ModItems;
import com.cyvoza.network.FoilConfigPayload;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5616;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;

/**
 * The start: does the game's part (bootstrap, the mod's entrypoints, a server and a client with one player each)
 * and then plays what a user does with the mod, printing what happens.
 */
public final class Example {
    public static final WailaClientRegistration JADE = new WailaClientRegistration();
    private static boolean loaded;

    /** A fresh server world and client world, each with its player holding one unconfigured foil. */
    public record Game(MinecraftServer server, class_3218 world, class_3222 player, class_638 clientWorld, class_746 clientPlayer) {}

    public static Game boot() throws Exception {
        if (!loaded) {
            loaded = true;
            class_2966.initialize();
            JsonObject entrypoints;
            try (var in = Example.class.getResourceAsStream("/fabric.mod.json")) {
                entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("entrypoints");
            }
            for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
            for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
            for (var name : entrypoints.getAsJsonArray("jade")) ((IWailaPlugin) create(name.getAsString())).registerClient(JADE);
        }
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_1937.field_25179);
        server.setOverworld(world);
        server.start();
        class_3222 player = new class_3222(world);
        server.players.add(player);
        world.method_8649(player);
        class_638 clientWorld = new class_638();
        class_746 clientPlayer = new class_746(clientWorld);
        clientPlayer.setUuid(player.method_5667());
        clientWorld.method_8649(clientPlayer);
        class_310 client = class_310.method_1551();
        client.server = server;
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;
        client.method_1507(null);
        player.method_31548().main.set(0, new class_1799(ModItems.TWO_DIMENSIONAL_FOIL));
        clientPlayer.method_31548().main.set(0, new class_1799(ModItems.TWO_DIMENSIONAL_FOIL));
        return new Game(server, world, player, clientWorld, clientPlayer);
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        Game game = boot();
        System.out.println("== " + TwoDimensionalFoilMod.MOD_ID + " loaded ==");
        for (var registry : java.util.List.of(class_7923.field_41178, class_7923.field_41175, class_7923.field_41181,
                class_7923.field_41177, class_7923.field_49658, class_7923.field_44687, class_7923.field_41157)) {
            registry.method_10220().map(v -> ((net.minecraft.class_2378) registry).method_10221(v))
                    .filter(id -> id.toString().startsWith(TwoDimensionalFoilMod.MOD_ID))
                    .forEach(id -> System.out.println(registry.getKey().getValue() + ": " + id));
        }
        System.out.println("END_WORLD_TICK callbacks: " + ServerTickEvents.END_WORLD_TICK.listeners().size());
        System.out.println("foil_config payload codec: " + (PayloadTypeRegistry.playC2S().getCodec(FoilConfigPayload.ID) != null)
                + ", receiver: " + (ServerPlayNetworking.getReceiver(FoilConfigPayload.ID) != null));
        var console = new class_2168(game.world(), null);
        game.server().executeCommand("/foil testworld", console);
        System.out.println("/foil testworld from the console: " + console.errors.get(0).getString());
        System.out.println("entity renderers: " + (EntityRendererRegistry.get(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY) != null)
                + ", " + (EntityRendererRegistry.get(ModEntities.FLAT_DECAL) != null)
                + "; flattened block renderer: " + (class_5616.get(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE) != null)
                + "; HUD callbacks: " + HudRenderCallback.EVENT.listeners());
        System.out.println("server and client players each hold: "
                + game.player().method_31548().main.get(0).method_7964().getString() + ", "
                + game.clientPlayer().method_31548().main.get(0).method_7964().getString());
    }
}
