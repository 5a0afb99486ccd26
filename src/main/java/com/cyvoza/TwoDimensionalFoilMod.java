/*
 * Common initializer: it registers components, items, blocks, item groups and entities in that
 * order, then registers the flattened block entity type and copies it into FlattenedBlockEntity's
 * static field. After that it hooks one end-of-world-tick handler and one client-to-server packet.
 * The tick handler pins each tracked flattened entity to the flat plane. Every 20 ticks in one
 * world, it also lowers the LIGHT of positions held in FlattenedBlockEntity.LIGHT_TRACKER until
 * they reach zero. The packet handler writes range and timer settings onto a foil item in a slot
 * of the sender's open container.
 */
package com.cyvoza;

import com.cyvoza.block.FlattenedBlock;
import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.block.ModBlocks;
import com.cyvoza.component.ModComponents;
import com.cyvoza.entity.FlatDecalEntity;
import com.cyvoza.entity.FlattenedEntityTracker;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.entity.TwoDimensionalFoilEntity;
import com.cyvoza.item.ModItemGroups;
import com.cyvoza.item.ModItems;
import com.cyvoza.item.TwoDimensionalFoilItem;
import com.cyvoza.network.FoilConfigPayload;
import com.cyvoza.world.TestChunkGenerator;
import com.cyvoza.world.TestWorldCommand;

import java.util.Iterator;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 二向箔模组主入口（通用端/服务端）
 * <p>
 * 初始化所有注册表：物品、方块、实体、方块实体、绑定事件。
 */
public class TwoDimensionalFoilMod implements ModInitializer {

    /**
     * MOD_ID serves as the namespace of every registry id made here and as the logger name.
     */
    public static final String MOD_ID = "two-dimensional-foil";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** 压扁方块实体 */
    public static final class_2591<FlattenedBlockEntity> FLATTENED_BLOCK_ENTITY_TYPE =
            FabricBlockEntityTypeBuilder.create(
                    FlattenedBlockEntity::new,
                    ModBlocks.FLATTENED_BLOCK
            ).build();

    @Override
    public void onInitialize() {
        // 标记构建版本
        LOGGER.info("===== 二向箔 v1.0 (build52 fullCube collision) 初始化 =====");

        ModComponents.register();  // 先注册组件
        ModItems.register();
        ModBlocks.register();
        ModItemGroups.register();
        ModEntities.register();

        // 注册实体属性
        FabricDefaultAttributeRegistry.register(
                ModEntities.FLAT_DECAL, FlatDecalEntity.createFlatDecalAttributes());

        // 初始化压扁方块实体
        class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_60655(MOD_ID, "flattened_block_entity"),
                FLATTENED_BLOCK_ENTITY_TYPE
        );
        // FlattenedBlockEntity's constructor passes this static field to super, so it must be set
        // before any flattened block entity is created; until this line runs, that field is null.
        FlattenedBlockEntity.FLATTENED_BLOCK_ENTITY_TYPE = FLATTENED_BLOCK_ENTITY_TYPE;

        // 注册维度层保底：压扁层实体每tick锁定Y，防止任何原因下移
        ServerTickEvents.END_WORLD_TICK.register((world) -> {
            // The shared FLATTENED set is walked through an explicit Iterator so that dead entries
            // can be removed mid-loop through the iterator itself.
            Iterator<UUID> it = FlattenedEntityTracker.FLATTENED.iterator();
            while (it.hasNext()) {
                UUID id = it.next();
                // The handler fires once per ticking world and looks the UUID up only in that
                // world. A UUID not found there is skipped but kept, so it is tried again in other
                // worlds and on later ticks.
                class_1297 e = world.method_14190(id);
                if (e == null) continue;
                // Only an entity that is found and for which method_5805 is false leaves the
                // tracker.
                if (!e.method_5805()) { it.remove(); continue; }
                // 锁到压扁层高度
                e.method_18800(0, 0, 0);
                e.method_23327(e.method_23317(), TwoDimensionalFoilEntity.FLAT_PLANE_Y, e.method_23321());
                e.field_5960 = true;
            }

            // 每20tick（1秒）检查一次浮动光源，让其随时间衰减
            if (world.method_27983() == class_1937.field_25179
                    && world.method_8510() % 20 == 0) {
                var pit = FlattenedBlockEntity.LIGHT_TRACKER.entrySet().iterator();
                while (pit.hasNext()) {
                    var entry = pit.next();
                    class_2338 pos = entry.getKey();
                    class_2680 bs = world.method_8320(pos);
                    // The entry is dropped once its position no longer holds a FlattenedBlock, so
                    // replaced or broken blocks do not stay in the tracker.
                    if (!(bs.method_26204() instanceof FlattenedBlock)) {
                        pit.remove();
                        continue;
                    }
                    class_2586 be = world.method_8321(pos);
                    // A spawn time of 0 or below, such as the -1 set by setColumnDataStatic, ends
                    // decay for this position; LIGHT is left at whatever value it has.
                    if (!(be instanceof FlattenedBlockEntity fbe) || fbe.getSpawnTime() <= 0) {
                        pit.remove();
                        continue;
                    }
                    // 存活时间：世界时间tick总数 - 生成时间tick
                    long time = world.method_8510();
                    long age = time - fbe.getSpawnTime();
                    // Age is clamped at 0 in case the world time is behind the stored spawn tick,
                    // so the computed level never exceeds 15.
                    if (age < 0) age = 0;
                    // 每1200tick（60秒）亮度减一，从15降到0
                    int level = Math.max(0, 15 - (int)(age / 1200L));
                    // Example: with an age of 3000 ticks, 3000 / 1200 = 2, so the level is 13.
                    // From age 18000 on, the level is 0. Because the check runs every 20 ticks,
                    // each one-step drop is written within 20 ticks of crossing a 1200-tick
                    // boundary.
                    int cur = bs.method_11654(FlattenedBlock.LIGHT);
                    // Light is only ever lowered here: if LIGHT is already at or below the
                    // computed level, nothing is written.
                    if (level >= cur) continue;  // 不需要更新
                    // Reaching zero also ends tracking for this position; a non-zero level stays
                    // in the map for the next check.
                    if (level <= 0) {
                        world.method_8652(pos, bs.method_11657(FlattenedBlock.LIGHT, 0), 3);
                        pit.remove();
                    } else {
                        world.method_8652(pos, bs.method_11657(FlattenedBlock.LIGHT, level), 3);
                    }
                    // 刷新光源引擎
                    if (world instanceof class_3218 sw) {
                        sw.method_22336().method_15513(pos);
                    }
                }
            }
        });

        // 注册网络包
        PayloadTypeRegistry.playC2S().register(FoilConfigPayload.ID, FoilConfigPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(FoilConfigPayload.ID, (payload, context) -> {
            // The container work is queued through context.server().execute instead of running
            // directly inside the receiver callback.
            context.server().execute(() -> {
                class_3222 player = context.player();
                // The slot index comes from the client, so it is checked against the open
                // container's slot list. A negative or too-large index does nothing instead of
                // throwing.
                if (player.field_7512 != null
                        && payload.slotIndex() >= 0
                        && payload.slotIndex() < player.field_7512.field_7761.size()) {
                    class_1799 stack = player.field_7512.method_7611(payload.slotIndex()).method_7677();
                    // Only a stack whose item is a TwoDimensionalFoilItem is changed; any other
                    // slot content means the packet has no effect.
                    if (stack.method_7909() instanceof TwoDimensionalFoilItem) {
                        TwoDimensionalFoilItem.setRange(stack, payload.range());
                        TwoDimensionalFoilItem.setTimer(stack, payload.timer());
                        player.field_7512.method_7623();
                    }
                }
            });
        });

        LOGGER.info("二向箔模组初始化完成！");

        // 注册测试世界生成器
        class_2378.method_10230(
                class_7923.field_41157,
                class_2960.method_60655(MOD_ID, "test"),
                TestChunkGenerator.CODEC);
        TestWorldCommand.register();
    }
}
