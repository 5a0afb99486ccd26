/*
 * Draws a flattened block entity either as stacks of very thin block slices or as an animation of
 * the column collapsing into them. The main render method picks one of three paths. If per-layer
 * animation is on and the spawn time is positive, it runs the per-layer cascade. Otherwise it runs
 * a whole-column drop while progress is below 1, and static slices after that. The cascade times
 * each layer from elapsed world ticks. Waiting layers are drawn full size at their original
 * height, falling layers use a smoothstep drop with a late squash, and finished layers are drawn
 * as slices. The static and absorbed paths both build an upper stack rising from 0.018625 and a
 * lower, flipped stack falling from 0.012625, each led by an opaque background from
 * ensureOpaqueBackground and drawn through renderBlockSlice.
 */
package com.cyvoza.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4696;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_778;
import net.minecraft.class_827;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扁平化方块实体的渲染器。
 * 逐层动画: 各层从上到下错峰下落并压扁，结束后以扁平切片的形式渲染。
 * 未启用逐层动画时，整体压扁下落。
 * 距离玩家过远的下落/等待层不渲染。
 */
public class FlattenedBlockEntityRenderer implements class_827<FlattenedBlockEntity> {
    private static final Logger LOGGER = LoggerFactory.getLogger("two-dimensional-foil:renderer");
    private final class_776 blockRenderManager;
    private final class_778 blockModelRenderer;
    /**
     * One random source is reused by every model draw in this renderer, passed together with a
     * per-position seed from state.method_26190.
     */
    private final class_5819 random = class_5819.method_43047();
    /**
     * Final Y scale of the whole-column animation: at progress 1 a one-block-tall model is 0.005
     * tall.
     */
    private static final float FINAL_SCALE_Y = 0.005f;
    /**
     * Starting centre height in the whole-column animation, the middle of an unscaled block.
     */
    private static final float LOCAL_CENTER_Y = 0.5f;
    /**
     * Ending centre height of the whole-column animation; it equals the midpoint of the two slice
     * bases, (0.018625 + 0.012625) / 2 = 0.015625, so the collapsed block ends between the upper
     * and lower slice stacks.
     */
    private static final float FINAL_CENTER_Y = 0.015625f;
    /**
     * Height of one slice and also the step between stacked slices, so neighbours touch: slice i
     * of the upper stack spans baseY + 0.001 * i plus or minus 0.0005.
     */
    private static final float LAYER_THICKNESS = 0.001f;
    /**
     * Caps how many states renderTopLayers and renderBottomLayers collect, background included; at
     * Integer.MAX_VALUE the column length is the only limit.
     */
    private static final int MAX_VISIBLE_LAYERS = Integer.MAX_VALUE;
    /**
     * Vertical gap between the two stacks: 0.018625 - 0.012625 = 0.006, matching the base heights
     * written out in renderStatic and renderAbsorbedLayers.
     */
    private static final float SURFACE_GAP = 0.006f;

    /**
     * The block render manager and the model renderer both come from ctx.method_32141(); the
     * second is that manager's method_3350.
     */
    public FlattenedBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.blockRenderManager = ctx.method_32141();
        this.blockModelRenderer = ctx.method_32141().method_3350();
    }

    @Override
    public void method_3569(FlattenedBlockEntity entity, float tickDelta,
                       class_4587 matrices, class_4597 vertexConsumers,
                       int light, int overlay) {
        // An empty column draws nothing, which also gives the static path the non-empty list it
        // indexes into.
        List<class_2680> columnStates = entity.getColumnStates();
        if (columnStates.isEmpty()) return;

        // Model drawing and the cascade clock both need the world, so an entity without one draws
        // nothing.
        class_1937 world = entity.method_10997();
        if (world == null) return;

        // 如果启用了逐层动画，使用逐层渲染
        if (entity.useLayerAnimation() && entity.getSpawnTime() > 0) {
            // The cascade handles the whole lifetime, including the settled state; a spawn time of
            // zero or less uses the whole-column path below instead.
            renderLayerCascade(entity, world, columnStates,
                    matrices, vertexConsumers, light, overlay, tickDelta);
            return;
        }

        // 回退: 整体动画
        float progress = entity.getAnimationProgress(tickDelta);
        // At progress 1 or more the column is drawn as static slices; before that only the topmost
        // state is animated.
        if (progress >= 1.0f) {
            renderStatic(entity, world, columnStates,
                    matrices, vertexConsumers, light, overlay);
        } else {
            class_2680 displayState = entity.getTopmostBlockState();
            // With no topmost state there is nothing to animate this frame.
            if (displayState == null) return;
            // The animation is anchored at the original height at the entity's X and Z, and
            // worldDropSpan is the fall distance, e.g. original Y 70 with the entity at Y 64 gives
            // 6.
            class_2338 originalPos = new class_2338(entity.method_11016().method_10263(),
                    entity.getOriginalY(), entity.method_11016().method_10260());
            float worldDropSpan = entity.getOriginalY() - entity.method_11016().method_10264();
            renderAnimated(displayState, world, originalPos,
                    matrices, vertexConsumers, light, overlay, progress, worldDropSpan);
        }
    }

    /**
     * 从上到下逐层坍缩动画渲染:
     * - 第 i 层在 i * LAYER_INTERVAL 刻开始坍缩
     * - 每层的坍缩时长 = max(5, sqrt(50 * dropDistance))
     * - 已结束的层以扁平切片渲染，未开始的层停留在原始位置
     * - 使用世界时间 + tickDelta 插值，平滑无卡顿
     */
    private void renderLayerCascade(FlattenedBlockEntity entity, class_1937 world,
                                    List<class_2680> columnStates,
                                    class_4587 matrices,
                                    class_4597 vertexConsumers,
                                    int light, int overlay, float tickDelta) {
        // Elapsed ticks are world time plus the partial tick minus spawn time, e.g. time 1000,
        // tickDelta 0.4, spawn 990 gives 10.4; a negative result is clamped to 0.
        long now = world.method_8510();
        long start = entity.getSpawnTime();
        // 使用世界时间 + tickDelta 插值，保证平滑
        float elapsed = (now + tickDelta) - start;
        if (elapsed < 0) elapsed = 0;

        // Layer 0 is the top of the column. Layers beyond the stored Y array get a fallback height
        // of flatY + totalLayers - i, so lower indices still sit higher.
        int[] layerYs = entity.getOriginalLayerYs();
        int totalLayers = entity.getLayerCount();
        int flatY = entity.method_11016().method_10264();

        // Per-layer timeline: layer i starts at i * LAYER_INTERVAL and lasts max(5, sqrt(50 *
        // distance)) ticks, with distance at least 1. A layer 8 above flatY falls for sqrt(400) =
        // 20 ticks; one directly above falls for about 7.07 ticks.
        float[] layerStarts = new float[totalLayers];
        float[] layerEnds = new float[totalLayers];
        float cumulativeStart = 0;
        for (int i = 0; i < totalLayers; i++) {
            int originalY = (i < layerYs.length) ? layerYs[i] : (flatY + totalLayers - i);
            float distance = Math.max(1, originalY - flatY);
            float fallDur = Math.max(5.0f, (float) Math.sqrt(50.0 * distance));
            layerStarts[i] = cumulativeStart;
            layerEnds[i] = cumulativeStart + fallDur;
            cumulativeStart += FlattenedBlockEntity.LAYER_INTERVAL;
        }

        // Counts every layer whose window has closed; the first that many layer states, counted
        // from the top, are then drawn as absorbed slices.
        int absorbedCount = 0;
        for (int i = 0; i < totalLayers; i++) {
            if (elapsed > layerEnds[i]) absorbedCount++;
        }

        // 渲染上层吸收块
        if (absorbedCount > 0) {
            List<class_2680> absorbedStates = new ArrayList<>();
            for (int i = 0; i < absorbedCount; i++) {
                class_2680 st = entity.getLayerState(i);
                // Null and air states are dropped before slicing.
                if (st != null && !st.method_26215()) {
                    absorbedStates.add(st);
                }
            }
            if (!absorbedStates.isEmpty()) {
                renderAbsorbedLayers(entity, world, absorbedStates,
                        matrices, vertexConsumers, light, overlay);
            }
        }

        // 渲染正在坍缩的层
        boolean allDone = true;
        // Each layer is in one phase. Active (start < elapsed <= end) draws it falling. Not yet
        // started draws it full size at its original height. Finished draws nothing in this loop.
        // allDone stays true only if every window has closed.
        for (int i = 0; i < totalLayers; i++) {
            float startTick = layerStarts[i];
            float endTick = layerEnds[i];
            float fallDur = endTick - startTick;

            if (elapsed <= endTick) {
                allDone = false;
            }

            boolean active = elapsed > startTick && elapsed <= endTick;
            if (active) {
                // Local progress from 0 to 1 inside this layer's window, e.g. elapsed 15 in a
                // window from 10 to 30 gives 0.25.
                float localProgress = (elapsed - startTick) / fallDur;
                if (localProgress > 1.0f) localProgress = 1.0f;
                class_2680 state = entity.getLayerState(i);
                if (state == null || state.method_26215()) continue;

                int originalY = (i < layerYs.length) ? layerYs[i] : (flatY + totalLayers - i);
                renderFallingLayer(state, world,
                        entity.method_11016(), originalY, flatY,
                        matrices, vertexConsumers, light, overlay,
                        localProgress);
            } else if (elapsed <= startTick) {
                allDone = false;
                // 还未开始坍缩: 保持原始位置和大小
                class_2680 state = entity.getLayerState(i);
                if (state == null || state.method_26215()) continue;
                int originalY = (i < layerYs.length) ? layerYs[i] : (flatY + totalLayers - i);
                renderWaitingLayer(state, world,
                        entity.method_11016(), originalY, matrices, vertexConsumers,
                        light, overlay);
            }
        }

        // 全部结束后渲染所有层的最终形态
        if (allDone && totalLayers > 0) {
            // Once every layer has finished, all non-air layer states are sliced, not only those
            // counted earlier.
            List<class_2680> absorbed = new ArrayList<>();
            for (int i = 0; i < totalLayers; i++) {
                class_2680 st = entity.getLayerState(i);
                if (st != null && !st.method_26215()) {
                    absorbed.add(st);
                }
            }
            if (!absorbed.isEmpty()) {
                renderAbsorbedLayers(entity, world, absorbed,
                        matrices, vertexConsumers, light, overlay);
            }
        }
    }

    /**
     * 渲染单个下落坍缩的层。
     * smoothstep 下落到目标高度，在下落的最后阶段沿 Y 轴压扁。
     */
    private void renderFallingLayer(class_2680 state, class_1937 world,
                                    class_2338 flatPos, int originalY, int targetY,
                                    class_4587 matrices,
                                    class_4597 vcp,
                                    int light, int overlay, float progress) {
        // Distance cull: when a client player exists, a layer whose original block centre is more
        // than 32 blocks away (squared distance over 1024) is skipped; with no player it is drawn.
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            class_243 playerPos = client.field_1724.method_19538();
            class_243 blockCenter = flatPos.method_46558().method_1031(0.0, originalY - flatPos.method_10264(), 0.0);
            double distSq = playerPos.method_1025(blockCenter);
            if (distSq > 32.0 * 32.0) return;
        }

        // smoothstep 下落
        float eased = progress * progress * (3.0f - 2.0f * progress);
        // Smoothstep eased = 3p² - 2p³ moves the layer from originalY to targetY, e.g. originalY
        // 72, targetY 64 and progress 0.5 give eased 0.5 and a current Y of 68.
        float dropDistance = Math.max(1, originalY - targetY);
        float currentWorldY = targetY + dropDistance * (1.0f - eased);

        // 缩扁过渡: 起点由落地速度和下落时长决定
        float finalVelocity = (float) Math.sqrt(0.08 * dropDistance);
        // The squash starts when the remaining fall time equals 5 / sqrt(0.08 * distance) ticks.
        // For distance 8: velocity 0.8, squash time 6.25, duration 20, start at progress 0.6875.
        // For distance 1 the squash time exceeds the duration, so the start clamps to 0 and the
        // layer flattens during the whole fall.
        float squashZone = 5.0f;
        float squashTime = squashZone / finalVelocity;
        float fallDuration = Math.max(5.0f, (float) Math.sqrt(50.0 * dropDistance));
        float squashStartProgress = 1.0f - (squashTime / fallDuration);
        if (squashStartProgress < 0f) squashStartProgress = 0f;

        float squashProgress;
        // Squash progress is rescaled to 0..1 over the remaining span, e.g. progress 0.84375 with
        // start 0.6875 gives 0.5.
        if (progress <= squashStartProgress) {
            squashProgress = 0f;
        } else {
            squashProgress = (progress - squashStartProgress) / (1.0f - squashStartProgress);
            if (squashProgress > 1.0f) squashProgress = 1.0f;
        }
        float squashEased = squashProgress * squashProgress * (3.0f - 2.0f * squashProgress);
        // After its own smoothstep, scaleY goes from 1 down to 0.005, the same end thickness as
        // FINAL_SCALE_Y.
        float scaleY = 1.0f - 0.995f * squashEased;

        class_1087 model = blockRenderManager.method_3349(state);
        if (model == null || state.method_26215()) return;

        // 流体使用半透明层，其余的半透明层/cutout mipped 层改为 cutout
        boolean isFluid = !state.method_26227().method_15769();
        // Fluid states use method_23583. Other blocks keep their own layer, except that
        // method_23583 and method_23579 are replaced by method_23581.
        class_1921 layer;
        if (isFluid) {
            layer = class_1921.method_23583();
        } else {
            layer = class_4696.method_23683(state);
            if (layer == class_1921.method_23583() || layer == class_1921.method_23579()) {
                layer = class_1921.method_23581();
            }
        }
        class_4588 vc = vcp.getBuffer(layer);

        // Shift to the X/Z centre at the current height relative to the entity, scale Y, then
        // shift back. The squash is then centred horizontally, and the layer's bottom face stays
        // at relY while its top moves down to relY + scaleY.
        matrices.method_22903();
        float relY = currentWorldY - flatPos.method_10264();
        matrices.method_22904(0.5, relY, 0.5);
        matrices.method_22905(1f, scaleY, 1f);
        matrices.method_22904(-0.5, 0, -0.5);

        // renderPos is the original column position at this layer's height, and the seed from
        // state.method_26190 is computed for that same position.
        class_2338 renderPos = new class_2338(flatPos.method_10263(), originalY, flatPos.method_10260());
        blockModelRenderer.method_3374(world, model, state, renderPos,
                matrices, vc, true, random, state.method_26190(renderPos), overlay);
        matrices.method_22909();
    }

    /**
     * 渲染等待坍缩的层: 保持原始位置，充满格子。
     */
    private void renderWaitingLayer(class_2680 state, class_1937 world,
                                    class_2338 flatPos, int originalY,
                                    class_4587 matrices,
                                    class_4597 vcp,
                                    int light, int overlay) {
        // Same 32-block cull as for falling layers, measured from the original block centre.
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            class_243 playerPos = client.field_1724.method_19538();
            class_243 blockCenter = new class_2338(flatPos.method_10263(), originalY, flatPos.method_10260()).method_46558();
            double distSq = playerPos.method_1025(blockCenter);
            if (distSq > 32.0 * 32.0) return;
        }

        class_1087 model = blockRenderManager.method_3349(state);
        if (model == null || state.method_26215()) return;

        // Same layer choice as the non-fluid branch of renderFallingLayer; waiting layers have no
        // fluid case.
        class_1921 layer = class_4696.method_23683(state);
        if (layer == class_1921.method_23583() || layer == class_1921.method_23579()) {
            layer = class_1921.method_23581();
        }

        class_4588 vc = vcp.getBuffer(layer);

        matrices.method_22903();
        float relY = originalY - flatPos.method_10264();
        // 充满格子: 不缩放，停在原始高度
        matrices.method_22904(0.5, relY + 0.5f, 0.5);
        // The two shifts cancel to (0, relY, 0), so the block is drawn unscaled, relY blocks above
        // the entity.
        matrices.method_22904(-0.5, -0.5, -0.5);

        class_2338 renderPos = new class_2338(flatPos.method_10263(), originalY, flatPos.method_10260());
        blockModelRenderer.method_3374(world, model, state, renderPos,
                matrices, vc, true, random, state.method_26190(renderPos), overlay);
        matrices.method_22909();
    }

    private void renderStatic(FlattenedBlockEntity entity, class_1937 world,
                              List<class_2680> columnStates,
                              class_4587 matrices,
                              class_4597 vertexConsumers,
                              int light, int overlay) {
        // Base height of the upper stack; the lower stack's base below it is SURFACE_GAP lower.
        float topBaseY = 0.018625f;

        class_2338 lightPos = entity.method_11016();

        // 逐层渲染所有方块，每层独立 Y 偏移
        // 向上渲染(来自上层)，朝向 +Y
        renderTopLayers(matrices, vertexConsumers, world, lightPos, entity.getOriginalY(),
                columnStates, light, overlay, topBaseY);

        // 向下渲染(来自下层)，朝向 -Y，与上层相隔 SURFACE_GAP
        float botBaseY = 0.0126249995f;
        // Both stacks read the same column list: the upper one searches for its background from
        // index 0 forward, the lower one from the end backward.
        renderBottomLayers(matrices, vertexConsumers, world, lightPos, entity.getOriginalY(),
                columnStates, light, overlay, botBaseY);
    }

    /**
     * Builds the upper and lower slice stacks from the given layer states. The list must be
     * non-empty, which both callers check first. It is reversed in place, and both callers build a
     * fresh list for it.
     */
    private void renderAbsorbedLayers(FlattenedBlockEntity entity, class_1937 world,
                                      List<class_2680> states,
                                      class_4587 matrices,
                                      class_4597 vcp,
                                      int light, int overlay) {
        // After the reversal, index 0 holds the last state passed in, and both background searches
        // below run on this reversed order.
        Collections.reverse(states);
        class_2338 lightPos = entity.method_11016();

        // ===== 上层: 寻找第一个不透明方块作为背景 =====
        List<class_2680> topSolid = new ArrayList<>();
        // Upper background: the first state passing both method_26225 and method_26234; if none
        // passes, the last entry is used.
        int bgIdx = -1;
        for (int i = 0; i < states.size(); i++) {
            class_2680 s = states.get(i);
            if (s.method_26225() && s.method_26234(world, lightPos)) {
                bgIdx = i;
                break;
            }
        }
        if (bgIdx < 0 && !states.isEmpty()) bgIdx = states.size() - 1;

        // 背景 + 背景上方的非空气方块
        topSolid.add(states.get(bgIdx));
        // Entries before the background are added walking back toward index 0, skipping air, so
        // slice 1 is the entry next to the background.
        for (int i = bgIdx - 1; i >= 0; i--) {
            class_2680 s = states.get(i);
            if (!s.method_26215()) {
                topSolid.add(s);
            }
        }
        // 确保首位是不透明背景，否则补一个
        ensureOpaqueBackground(world, lightPos, entity.getOriginalY(), topSolid);

        // Upper slices rise from 0.018625 in LAYER_THICKNESS steps; if ensureOpaqueBackground
        // inserted a state at position 0, every other slice moves up one step.
        float topBaseY = 0.018625f;
        for (int i = 0; i < topSolid.size(); i++) {
            float y = topBaseY + LAYER_THICKNESS * i;
            renderBlockSlice(matrices, vcp, world, lightPos, entity.getOriginalY(),
                    topSolid.get(i), i, y, true, light, overlay);
        }

        // ===== 下层: 寻找最后一个不透明方块作为背景 =====
        List<class_2680> botSolid = new ArrayList<>();
        // Lower background: the last state passing method_26225 alone, falling back to index 0
        // when none passes.
        int bottomBgIdx = -1;
        for (int i = states.size() - 1; i >= 0; i--) {
            if (states.get(i).method_26225()) {
                bottomBgIdx = i;
                break;
            }
        }
        if (bottomBgIdx < 0 && !states.isEmpty()) bottomBgIdx = 0;

        // 背景 + 背景下方的非空气方块 (排除背景自身)
        botSolid.add(states.get(bottomBgIdx));
        for (int i = bottomBgIdx + 1; i < states.size(); i++) {
            class_2680 s = states.get(i);
            if (!s.method_26215()) {
                botSolid.add(s);
            }
        }
        ensureOpaqueBackground(world, lightPos, entity.getOriginalY(), botSolid);

        // 下层 Y 位置: 在上层下方 SURFACE_GAP 处
        float botBaseY = 0.0126249995f;
        // Lower slices descend from 0.012625, e.g. three slices at 0.012625, 0.011625 and
        // 0.010625, each drawn flipped.
        for (int i = 0; i < botSolid.size(); i++) {
            float y = botBaseY - LAYER_THICKNESS * i;
            renderBlockSlice(matrices, vcp, world, lightPos, entity.getOriginalY(),
                    botSolid.get(i), i, y, false, light, overlay);
        }
    }

    /**
     * Collects the background plus every non-air state above it, nearest first, and stacks them
     * upward from baseY. The background is the first state passing method_26225 and method_26234,
     * otherwise the last. columnStates must be non-empty.
     */
    private void renderTopLayers(class_4587 matrices, class_4597 vertexConsumers,
                                 class_1937 world, class_2338 lightPos, int originalY,
                                 List<class_2680> columnStates,
                                 int light, int overlay, float baseY) {
        // 从上往下寻找第一个不透明完整方块作为背景
        int bgIndex = -1;
        for (int i = 0; i < columnStates.size(); i++) {
            class_2680 s = columnStates.get(i);
            if (s.method_26225() && s.method_26234(world, lightPos)) {
                bgIndex = i;
                break;
            }
        }
        if (bgIndex < 0) bgIndex = columnStates.size() - 1;

        // 背景 + 背景上方的非空气方块
        List<class_2680> visible = new ArrayList<>();
        visible.add(columnStates.get(bgIndex));
        // Walks toward index 0 from the background and skips air.
        for (int i = bgIndex - 1; i >= 0 && visible.size() < MAX_VISIBLE_LAYERS; i--) {
            class_2680 state = columnStates.get(i);
            if (!state.method_26215()) {
                visible.add(state);
            }
        }
        ensureOpaqueBackground(world, lightPos, originalY, visible);

        for (int i = 0; i < visible.size(); i++) {
            float y = baseY + LAYER_THICKNESS * i;
            renderBlockSlice(matrices, vertexConsumers, world, lightPos, originalY,
                    visible.get(i), i, y, true, light, overlay);
        }
    }

    /**
     * Mirror of renderTopLayers: the background is the last qualifying state (else index 0),
     * followed by the non-air states after it, stacked downward from baseY as flipped slices.
     */
    private void renderBottomLayers(class_4587 matrices, class_4597 vertexConsumers,
                                    class_1937 world, class_2338 lightPos, int originalY,
                                    List<class_2680> columnStates,
                                    int light, int overlay, float baseY) {
        // 从下往上寻找第一个不透明完整方块作为背景
        int bgIndex = -1;
        for (int i = columnStates.size() - 1; i >= 0; i--) {
            class_2680 s = columnStates.get(i);
            if (s.method_26225() && s.method_26234(world, lightPos)) {
                bgIndex = i;
                break;
            }
        }
        if (bgIndex < 0) bgIndex = 0;

        // 背景 + 背景下方的非空气方块
        List<class_2680> visible = new ArrayList<>();
        visible.add(columnStates.get(bgIndex));
        for (int i = bgIndex + 1; i < columnStates.size() && visible.size() < MAX_VISIBLE_LAYERS; i++) {
            class_2680 state = columnStates.get(i);
            if (!state.method_26215()) {
                visible.add(state);
            }
        }
        ensureOpaqueBackground(world, lightPos, originalY, visible);

        for (int i = 0; i < visible.size(); i++) {
            float y = baseY - LAYER_THICKNESS * i;
            renderBlockSlice(matrices, vertexConsumers, world, lightPos, originalY,
                    visible.get(i), i, y, false, light, overlay);
        }
    }

    /**
     * 确保渲染列表的首位有一个不透明方块作为背景。
     * 如果首位不是不透明完整方块，则取原始位置下方的方块作为背景；
     * 该方块不合适时用石头补上。
     */
    private static void ensureOpaqueBackground(class_1937 world, class_2338 lightPos,
                                               int originalY, List<class_2680> visible) {
        // An empty list gets no background inserted.
        if (visible.isEmpty()) return;
        // 首位已经是不透明完整方块
        if (visible.get(0).method_26225() && visible.get(0).method_26234(world, lightPos)) return;

        // 检查原始位置下面的方块
        class_2338 belowOriginal = new class_2338(lightPos.method_10263(), originalY - 1, lightPos.method_10260());
        // The candidate background is the state one block below the column's original bottom, at
        // originalY - 1 and the entity's X and Z.
        class_2680 syntheticBg = world.method_8320(belowOriginal);
        // The candidate is rejected if it is null, air, fails method_26225, or is a
        // class_2246.field_10243 block or another flattened block; the default state of
        // class_2246.field_10340 is used then.
        if (syntheticBg == null || syntheticBg.method_26215() || !syntheticBg.method_26225()
                || syntheticBg.method_26204() == class_2246.field_10243
                || syntheticBg.method_26204() == ModBlocks.FLATTENED_BLOCK) {
            // 下面没有合适的不透明方块，用石头
            syntheticBg = class_2246.field_10340.method_9564();
        }

        // Inserted at index 0 so it becomes slice 0, the one at the base height.
        visible.add(0, syntheticBg);
    }

    /**
     * 渲染单个方块切片的薄面。
     * - 以 LAYER_THICKNESS 缩放 Y，居中于 y
     * - isTopFace=true: 面朝 +Y
     * - isTopFace=false: Y 轴翻转，面朝 -Y
     *
     * @return 若渲染了模型返回 true，未渲染返回 false
     */
    private boolean renderBlockSlice(class_4587 matrices, class_4597 vertexConsumers,
                                     class_1937 world, class_2338 lightPos, int originalY, class_2680 state,
                                     int stateIndex, float y, boolean isTopFace, int light, int overlay) {

        // 获取方块模型
        class_1087 model = blockRenderManager.method_3349(state);
        // Returns false without drawing for a null model or an air state; the callers in this
        // class do not read the result.
        if (model == null) {
            return false;
        }

        // 空气: 跳过
        if (state.method_26215()) {
            return false;
        }

        // 选择渲染层: 不透明方块用 solid，半透明层/cutout mipped 层改为 cutout
        class_1921 layer = class_4696.method_23683(state);
        // States passing method_26225 are forced to method_23577. Otherwise method_23583 and
        // method_23579 become method_23581, as in the animated paths.
        if (state.method_26225() && layer != class_1921.method_23577()) {
            layer = class_1921.method_23577();
        } else if (layer == class_1921.method_23583() || layer == class_1921.method_23579()) {
            layer = class_1921.method_23581();
        }
        class_4588 vc = vertexConsumers.getBuffer(layer);

        matrices.method_22903();

        // 移到中心 Y 位置
        matrices.method_22904(0.5, y, 0.5);
        // 以 LAYER_THICKNESS 缩放 Y 轴
        float renderScaleY = isTopFace ? LAYER_THICKNESS : -LAYER_THICKNESS;
        // A negative scale mirrors the slice about its centre so its upper face points down;
        // either way a 0.001 slice spans y plus or minus 0.0005.
        matrices.method_22905(1.0f, renderScaleY, 1.0f);
        // 居中于原点
        matrices.method_22904(-0.5, -0.5, -0.5);

        // Drawn at the original column position rather than the entity position, with the seed
        // from method_26190 for that position.
        class_2338 renderPos = new class_2338(lightPos.method_10263(), originalY, lightPos.method_10260());
        blockModelRenderer.method_3374(world, model, state, renderPos,
                matrices, vc, false, random, state.method_26190(renderPos), overlay);
        matrices.method_22909();

        return true;
    }

    /**
     * Whole-column animation of one state. With smoothstep progress, the centre moves from 0.5 to
     * 0.015625, the Y scale from 1 to 0.005, and an extra offset from worldDropSpan to 0. For
     * example, span 10 at progress 0.5 gives offset 5, centre 0.2578125 and scale 0.5025.
     */
    private void renderAnimated(class_2680 state, class_1937 world, class_2338 pos,
                                class_4587 matrices,
                                class_4597 vertexConsumers,
                                int light, int overlay, float progress, float worldDropSpan) {
        // One push for the whole method; each of the three return paths below pops it once.
        matrices.method_22903();

        // smoothstep 插值
        float eased = progress * progress * (3.0f - 2.0f * progress);

        float currentY = LOCAL_CENTER_Y + (FINAL_CENTER_Y - LOCAL_CENTER_Y) * eased;
        float currentScaleY = 1.0f - (1.0f - FINAL_SCALE_Y) * eased;

        // 从原始高度逐渐下降到扁平方块的位置
        float worldYOffset = worldDropSpan * (1.0f - eased);

        // The model is centred at currentY plus worldYOffset and scaled in Y about that centre.
        matrices.method_22904(0.5, currentY + worldYOffset, 0.5);
        matrices.method_22905(1.0f, currentScaleY, 1.0f);
        matrices.method_22904(-0.5, -0.5, -0.5);

        class_1087 model = blockRenderManager.method_3349(state);
        // Normal path: draw the model using the same layer rules as renderFallingLayer.
        if (model != null && !state.method_26215()) {
            boolean isFluid = !state.method_26227().method_15769();
            class_1921 renderLayer;
            if (isFluid) {
                renderLayer = class_1921.method_23583();
            } else {
                renderLayer = class_4696.method_23683(state);
                if (renderLayer == class_1921.method_23583() || renderLayer == class_1921.method_23579()) {
                    renderLayer = class_1921.method_23581();
                }
            }
            class_4588 vc = vertexConsumers.getBuffer(renderLayer);
            blockModelRenderer.method_3374(world, model, state, pos,
                    matrices, vc, true, random, state.method_26190(pos), overlay);
            matrices.method_22909();
            return;
        }

        // 无法渲染模型时，用粒子贴图画一个顶面
        class_1058 sprite = model != null ? model.method_4711() : null;
        if (sprite == null) {
            matrices.method_22909();
            return;
        }

        // The fallback quad uses method_23581 with full white colour and the given light and
        // overlay.
        class_1921 fallbackLayer = class_1921.method_23581();
        class_4588 fb = vertexConsumers.getBuffer(fallbackLayer);

        float u0 = sprite.method_4594();
        float u1 = sprite.method_4577();
        float v0 = sprite.method_4593();
        float v1 = sprite.method_4575();

        // Four corners of the unit square at local Y 1, in the order (0,0), (1,0), (1,1), (0,1) on
        // X/Z, mapped to the sprite's UV corners, each with an upward normal.
        fb.method_56824(matrices.method_23760(), 0f, 1f, 0f)
                .method_1336(255, 255, 255, 255)
                .method_22913(u0, v0)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0f, 1f, 0f);
        fb.method_56824(matrices.method_23760(), 1f, 1f, 0f)
                .method_1336(255, 255, 255, 255)
                .method_22913(u1, v0)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0f, 1f, 0f);
        fb.method_56824(matrices.method_23760(), 1f, 1f, 1f)
                .method_1336(255, 255, 255, 255)
                .method_22913(u1, v1)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0f, 1f, 0f);
        fb.method_56824(matrices.method_23760(), 0f, 1f, 1f)
                .method_1336(255, 255, 255, 255)
                .method_22913(u0, v1)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0f, 1f, 0f);

        matrices.method_22909();
    }
}
