/*
 * Client-side setup that hooks the mod's visuals into Fabric: renderers for the foil projectile
 * and the flat decal entity, a countdown overlay on the HUD render event, and a renderer for the
 * flattened block entity type, which draws what FlattenedBlock's skipped model would otherwise
 * show.
 */
package com.cyvoza;

import com.cyvoza.block.FlattenedBlockEntityRenderer;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.entity.renderer.FlatDecalEntityRenderer;
import com.cyvoza.entity.renderer.TwoDimensionalFoilEntityRenderer;
import com.cyvoza.hud.FoilCountdownHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_5616;

/**
 * 客户端初始化入口
 * 注册二向箔实体渲染器和压扁方块实体渲染器
 */
public class TwoDimensionalFoilClient implements ClientModInitializer {

    /**
     * Reads TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE, a static final built when that
     * class loads, so the type object exists here even though the common initializer is the one
     * that puts it in the registry.
     */
    @Override
    public void onInitializeClient() {
        // 注册二向箔抛射物渲染器
        EntityRendererRegistry.register(
                ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, TwoDimensionalFoilEntityRenderer::new
        );
        // 注册扁平修饰实体渲染器
        EntityRendererRegistry.register(
                ModEntities.FLAT_DECAL, FlatDecalEntityRenderer::new
        );
        // 注册坍缩倒计时HUD
        HudRenderCallback.EVENT.register(new FoilCountdownHud());
        // 注册真BER渲染器：压扁方块
        class_5616.method_32144(
                TwoDimensionalFoilMod.FLATTENED_BLOCK_ENTITY_TYPE,
                FlattenedBlockEntityRenderer::new
        );
    }
}
