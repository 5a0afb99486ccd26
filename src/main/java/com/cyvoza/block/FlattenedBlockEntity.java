/*
 * Block entity that remembers the column a flattened block replaced. It stores the original states
 * from top (index 0) to bottom, the original top Y, a spawn tick and, for the layered variant, the
 * original Y of each non-empty layer. Three setters fill this data. The two animated setters stamp
 * the spawn tick, set LIGHT to 15 and add the position to LIGHT_TRACKER. All three setters copy
 * the column into static mirror maps keyed by position, and getMirrorData and getMirrorOriginalY
 * drain those maps once. State goes to and from NBT, and server-side changes call method_8413 so
 * clients receive them.
 */
package com.cyvoza.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1275;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * 扁平化方块实体 - 存储压扁前的原始方块类型和状态
 */
public class FlattenedBlockEntity extends class_2586 implements class_1275 {

    /** 方块实体类型（由 Mod 初始化） */
    public static class_2591<FlattenedBlockEntity> FLATTENED_BLOCK_ENTITY_TYPE;

    /** 全局浮动光源记录（用于逐步衰减亮度） */
    public static final Map<class_2338, Boolean> LIGHT_TRACKER = new ConcurrentHashMap<>();

    /** 列方块数据镜像 */
    private static final Map<class_2338, List<class_2680>> COLUMN_MIRROR =
            new ConcurrentHashMap<>();
    /**
     * This map runs in parallel with COLUMN_MIRROR under the same key; updateMirror always writes
     * or clears both maps together.
     */
    private static final Map<class_2338, Integer> ORIGINAL_Y_MIRROR =
            new ConcurrentHashMap<>();
    /** 取出并移除镜像 */
    public static List<class_2680> getMirrorData(class_2338 pos) { return COLUMN_MIRROR.remove(pos); }
    /**
     * Each call removes the entry as it reads it, so a second call for the same position returns
     * -64, the same as an unset originalY. A stored -64 and a missing entry look alike.
     */
    public static int getMirrorOriginalY(class_2338 pos) {
        Integer y = ORIGINAL_Y_MIRROR.remove(pos);
        return y != null ? y : -64;
    }

    /** 将当前列数据写入镜像；列为空时清除镜像 */
    private void updateMirror() {
        class_2338 key = new class_2338(field_11867);
        // An empty column clears both mirrors instead of storing an empty list, so getMirrorData
        // then returns null.
        if (columnStates.isEmpty()) {
            COLUMN_MIRROR.remove(key);
            ORIGINAL_Y_MIRROR.remove(key);
            return;
        }
        // A fresh ArrayList is stored, so later edits to columnStates, such as popTopLayer, do not
        // reach the mirror.
        COLUMN_MIRROR.put(key, new ArrayList<>(columnStates));
        ORIGINAL_Y_MIRROR.put(key, originalY);
    }

    /** 列中所有方块状态，0=顶部 */
    private List<class_2680> columnStates = new ArrayList<>();

    /** 原始最高方块Y坐标（面板Y） */
    private int originalY = -64;

    /** 生成时间戳（世界时间tick），用于动画与亮度衰减 */
    private long spawnTime = -1L;

    /** 动画时长（tick） */
    public static final int ANIMATION_DURATION = 40;

    /** 原始各非空层的 Y（列内逐层活塞动画用；未设置时为空数组） */
    private int[] originalLayerYs = new int[0];
    /** 本塌缩体是否使用逐层活塞动画 */
    private boolean useLayerAnimation = false;
    /** 逐层错峰间隔（每弹一层用的 tick 数） */
    public static final int LAYER_INTERVAL = 6;

    public FlattenedBlockEntity(class_2338 pos, class_2680 state) {
        super(FLATTENED_BLOCK_ENTITY_TYPE, pos, state);
    }

    /**
     * 设置列数据（待动画，把整列从原位缓慢下降到底面压成扁平）
     * @param states 列中所有方块状态（从原始顶到底，含空气）
     * @param topY 原始最高方块的Y坐标
     */
    public void setColumnData(List<class_2680> states, int topY) {
        // 整列方块一起下降，不逐层分散
        this.columnStates = new ArrayList<>(states);
        this.originalY = topY;
        this.useLayerAnimation = false;
        this.originalLayerYs = new int[0];
        // With no world attached, spawnTime keeps its old value (-1 for a new entity), so
        // getAnimationProgress returns 1 and no animation plays.
        if (field_11863 != null) this.spawnTime = field_11863.method_8510();
        initLight();
        updateMirror();
        method_5431();
        // Only the server side sends the update; method_8413 gets the current state as both its
        // old and its new state.
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /**
     * 设置列数据（逐层活塞-列动画：每个非空方块原地正弦下落到底，错峰一层层推进）
     * @param states 列中所有方块状态（从原始顶到底，含保留的空气槽位）
     * @param topY 原始最高方块Y坐标
     * @param layerYs 每个非空层的原始 Y 数组（从顶到底）
     */
    public void setColumnDataWithLayers(List<class_2680> states, int topY, int[] layerYs) {
        this.columnStates = new ArrayList<>(states);
        this.originalY = topY;
        this.useLayerAnimation = true;
        // The array is cloned so that the caller can reuse or change its own array without
        // altering the stored layer heights.
        this.originalLayerYs = layerYs.clone();
        if (field_11863 != null) this.spawnTime = field_11863.method_8510();
        initLight();
        updateMirror();
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /** 初始化亮度：满亮度(15) + 同步入追踪器（衰减循环每20tick检查一次） */
    private void initLight() {
        // Calls with no world or on the client do nothing, so light and tracking are driven only
        // from the server.
        if (field_11863 == null || field_11863.field_9236) return;
        class_2680 current = field_11863.method_8320(field_11867);
        // The method_28498 check skips states that lack LIGHT. A state already at 15 is not
        // rewritten, but its position is still refreshed and tracked.
        if (current.method_28498(FlattenedBlock.LIGHT) &&
                current.method_11654(FlattenedBlock.LIGHT) < 15) {
            field_11863.method_8652(field_11867, current.method_11657(FlattenedBlock.LIGHT, 15), 3);
        }
        // 刷新光源引擎
        if (field_11863 instanceof class_3218 sw) {
            sw.method_22336().method_15513(field_11867);
        }
        // 同步入持久追踪器，之后逐步衰减
        LIGHT_TRACKER.put(new class_2338(field_11867), Boolean.TRUE);
    }

    /**
     * 设置列数据（静止态）
     */
    public void setColumnDataStatic(List<class_2680> states, int topY) {
        this.columnStates = new ArrayList<>(states);
        this.originalY = topY;
        // -1 makes getAnimationProgress return 1 and makes the decay loop drop this position from
        // LIGHT_TRACKER. LIGHT, useLayerAnimation and originalLayerYs keep whatever values they
        // had.
        this.spawnTime = -1L;  // 已落地
        updateMirror();  // 同步镜像
        method_5431();
        // 同步给客户端
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /**
     * 获取列中最高层的方块状态（用于渲染纹理）
     */
    @Nullable
    public class_2680 getTopmostBlockState() {
        if (columnStates.isEmpty()) return null;
        return columnStates.get(0);  // 索引0始终是最高层
    }

    /**
     * 获取列中最底层的方块状态
     */
    @Nullable
    public class_2680 getBottommostBlockState() {
        if (columnStates.isEmpty()) return null;
        return columnStates.get(columnStates.size() - 1);
    }

    /**
     * 获取列数据（用于动画渲染）
     */
    public List<class_2680> getColumnStates() {
        // The result is a read-only view over the live list, not a snapshot, so it reflects later
        // popTopLayer calls.
        return Collections.unmodifiableList(columnStates);
    }

    /** 列中是否无方块层（全空） */
    public boolean isEmpty() {
        return columnStates.isEmpty();
    }

    /**
     * 弹出顶层方块（逐层压扁动画用）
     * @return 弹出的方块状态，若列为空则返回null
     */
    @Nullable
    public class_2680 popTopLayer() {
        if (columnStates.isEmpty()) return null;
        // Removing index 0 moves every remaining layer up one index, so the next state down
        // becomes the top. The mirror maps are not touched here.
        class_2680 popped = columnStates.remove(0);
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
        return popped;
    }

    /**
     * 获取原始Y坐标
     */
    public int getOriginalY() {
        return originalY;
    }

    /**
     * @return 生成时间戳（世界tick）
     */
    public long getSpawnTime() {
        return spawnTime;
    }

    /** 是否使用逐层活塞动画 */
    public boolean useLayerAnimation() {
        return useLayerAnimation;
    }

    /** 原始各非空层 Y 数组（从顶到底） */
    public int[] getOriginalLayerYs() {
        return originalLayerYs;
    }

    /** 列中层数（= columnStates 长度） */
    public int getLayerCount() {
        return columnStates.size();
    }

    /** 第 layerIndex 层的方块状态（layerIndex=0 为最底层） */
    public class_2680 getLayerState(int layerIndex) {
        // The index is flipped because columnStates runs from top to bottom. With 5 states,
        // layerIndex 0 maps to idx 4 (the bottom) and layerIndex 4 maps to idx 0; anything outside
        // 0 to 4 returns null.
        int idx = columnStates.size() - 1 - layerIndex;
        if (idx < 0 || idx >= columnStates.size()) return null;
        return columnStates.get(idx);
    }

    /** 显示名（客户端玩家位于压扁面下方时取最底层原方块，否则取最顶层原方块） */
    @Override
    public class_2561 method_5477() {
        class_2680 display = getTopmostBlockState();
        if (field_11863 != null && field_11863.field_9236) {
            class_310 client = class_310.method_1551();
            if (client != null && client.field_1724 != null) {
                double playerY = client.field_1724.method_23318();
                // 0.015625 is 1/64 above the block's base Y. For a block at Y 10, the bottom state
                // is chosen when the player's Y is below 10.015625, and only if method_26215 is
                // false for that state.
                double planeY = field_11867.method_10264() + 0.015625F;
                if (playerY < planeY) {
                    class_2680 bot = getBottommostBlockState();
                    if (bot != null && !bot.method_26215()) display = bot;
                }
            }
        }
        // An empty column, or a chosen state for which method_26215 holds, falls back to the
        // generic flattened_block name.
        if (display != null && !display.method_26215()) {
            return class_2561.method_43469(
                    "block.two-dimensional-foil.flat_format",
                    display.method_26204().method_9518()
            );
        }
        return class_2561.method_43471("block.two-dimensional-foil.flattened_block");
    }

    @Nullable
    @Override
    public class_2561 method_5797() {
        return null;
    }

    /**
     * @param tickDelta 当前帧的插值
     * @return 动画进度（0.0~1.0）
     */
    public float getAnimationProgress(float tickDelta) {
        if (field_11863 == null) return 1.0f;
        if (spawnTime < 0) return 1.0f;  // 未开始动画（静态）
        
        long currentTime = field_11863.method_8510();
        long elapsed = currentTime - spawnTime;
        if (elapsed < 0) return 1.0f;  // 世界时间早于生成时间，按已落地处理
        // Beyond ANIMATION_DURATION + 40 (80 ticks) the method returns 1 outright. Between 40 and
        // 80 ticks, the formula below is clamped to 1 anyway.
        if (elapsed > ANIMATION_DURATION + 40) return 1.0f;  // 动画已结束
        
        // 计算进度（包含tickDelta以实现插值）
        float progress = (elapsed + tickDelta) / (float) ANIMATION_DURATION;
        if (progress < 0) return 0.0f; // 刚生成
        return Math.min(progress, 1.0f);
    }

    @Override
    protected void method_11007(class_2487 nbt,
                                class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        
        // 保存列方块状态
        class_2499 list = new class_2499();
        for (class_2680 state : columnStates) {
            list.add(class_2512.method_10686(state));
        }
        nbt.method_10566("ColumnStates", list);
        
        nbt.method_10569("OriginalY", originalY);
        nbt.method_10544("SpawnTime", spawnTime);

        nbt.method_10556("UseLayerAnimation", useLayerAnimation);
        // OriginalLayerYs is written only when the array is non-empty. The reader turns a missing
        // key back into an empty array, so both cases round-trip to the same value.
        if (originalLayerYs.length > 0) {
            nbt.method_10539("OriginalLayerYs", originalLayerYs);
        }
    }

    @Override
    protected void method_11014(class_2487 nbt,
                                 class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        
        // 读取列方块状态
        columnStates.clear();
        if (nbt.method_10545("ColumnStates")) {
            class_2499 list = nbt.method_10554("ColumnStates", 10);
            class_7225.class_7226<class_2248> blockRegistry = registryLookup.method_46762(class_7924.field_41254);
            
            for (class_2520 elem : list) {
                // States are resolved against the block registry from registryLookup and keep the
                // top-to-bottom order in which they were saved.
                columnStates.add(class_2512.method_10681(blockRegistry, (class_2487) elem));
            }
        }
        
        // If the OriginalY or SpawnTime key is missing, the current field value is kept instead of
        // being reset.
        if (nbt.method_10545("OriginalY")) {
            originalY = nbt.method_10550("OriginalY");
        }
        if (nbt.method_10545("SpawnTime")) {
            long readTime = nbt.method_10537("SpawnTime");
            spawnTime = readTime;
            // 校正：客户端世界时间落后于存储的生成时间时，以当前世界时间作为动画起点
            if (field_11863 != null && field_11863.field_9236 && readTime > 0 && field_11863.method_8510() < readTime) {
                spawnTime = field_11863.method_8510();
            }
            // 服务端重新载入时，仍亮着的方块重新加入衰减追踪
            if (readTime > 0 && (field_11863 == null || !field_11863.field_9236)
                    && method_11010().method_11654(FlattenedBlock.LIGHT) > 0) {
                LIGHT_TRACKER.put(new class_2338(field_11867), Boolean.TRUE);
            }
        }

        useLayerAnimation = nbt.method_10577("UseLayerAnimation");
        if (nbt.method_10545("OriginalLayerYs")) {
            originalLayerYs = nbt.method_10561("OriginalLayerYs");
        } else {
            originalLayerYs = new int[0];
        }
    }

    /**
     * 网络同步：客户端接收更新
     */
    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(
            class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }
}
