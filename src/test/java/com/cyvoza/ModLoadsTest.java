/*
 * Boots through Example.boot and checks that the first boot registered each of the mod's objects
 * under its expected id and in its static field. It also checks the wiring of the server tick
 * callback, config payload, command, client renderers and HUD callback. Because boot runs
 * entrypoints only once per JVM, the counts checked here hold however many tests have booted
 * before.
 */
package com.cyvoza;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.block.ModBlocks;
import com.cyvoza.component.ModComponents;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.example.Example;
import com.cyvoza.hud.FoilCountdownHud;
import com.cyvoza.item.ModItemGroups;
import com.cyvoza.item.ModItems;
import com.cyvoza.network.FoilConfigPayload;
import com.cyvoza.world.TestChunkGenerator;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5616;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModLoadsTest {
    /**
     * Ids in the mod's namespace, so each lookup below fails if the path registered differs.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(TwoDimensionalFoilMod.MOD_ID, path);
    }

    @Test
    void theModLoads() throws Exception {
        Example.Game game = Example.boot();

        // assertSame checks identity: each registry must hold the very object kept in the static
        // field, not an equal copy.
        assertSame(ModItems.TWO_DIMENSIONAL_FOIL, class_7923.field_41178.method_63535(id("two_dimensional_foil")));
        assertSame(ModBlocks.FLATTENED_BLOCK, class_7923.field_41175.method_63535(id("flattened_block")));
        assertSame(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE, class_7923.field_41181.method_63535(id("flattened_block_entity")));
        // The block entity type is reachable from two static fields, which must refer to one
        // object.
        assertSame(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE, FlattenedBlockEntity.FLATTENED_BLOCK_ENTITY_TYPE);
        assertSame(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, class_7923.field_41177.method_63535(id("two_dimensional_foil")));
        assertSame(ModEntities.FLAT_DECAL, class_7923.field_41177.method_63535(id("flat_decal")));
        // The decal's registered default attributes must hold 20.0 and 1.0 for the two attributes
        // checked.
        var decalDefaults = FabricDefaultAttributeRegistry.get(ModEntities.FLAT_DECAL).values();
        assertEquals(20.0, decalDefaults.get(class_5134.field_23716));
        assertEquals(1.0, decalDefaults.get(class_5134.field_23718));
        assertSame(ModComponents.FOIL_RANGE, class_7923.field_49658.method_63535(id("foil_range")));
        assertSame(ModComponents.FOIL_TIMER, class_7923.field_49658.method_63535(id("foil_timer")));
        var group = class_7923.field_44687.method_63535(id("foil_group"));
        assertSame(ModItemGroups.TWO_FOIL_GROUP, group);
        assertSame(ModItems.TWO_DIMENSIONAL_FOIL, group.getIcon().method_7909());
        // The group shows exactly one stack, the foil, which is also its icon.
        assertEquals(1, group.getDisplayStacks().size());
        assertSame(ModItems.TWO_DIMENSIONAL_FOIL, group.getDisplayStacks().get(0).method_7909());
        assertSame(TestChunkGenerator.CODEC, class_7923.field_41157.method_63535(id("test")));

        // Exactly one listener: boot's guard keeps a later boot from adding another.
        assertEquals(1, ServerTickEvents.END_WORLD_TICK.listeners().size());
        assertNotNull(PayloadTypeRegistry.playC2S().getCodec(FoilConfigPayload.ID));
        assertNotNull(ServerPlayNetworking.getReceiver(FoilConfigPayload.ID));
        class_2168 console = new class_2168(game.world(), null, 4);
        // From a source with no entity the command returns 0 and records this exact text as its
        // first error.
        assertEquals(0, game.server().executeCommand("/foil testworld", console));
        assertEquals("此命令只能由玩家执行", console.errors.get(0).getString());

        assertNotNull(EntityRendererRegistry.get(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY));
        assertNotNull(EntityRendererRegistry.get(ModEntities.FLAT_DECAL));
        assertNotNull(class_5616.get(TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE));
        // Only the first HUD listener is checked, so others may follow it.
        assertInstanceOf(FoilCountdownHud.class, HudRenderCallback.EVENT.listeners().get(0));
    }
}
