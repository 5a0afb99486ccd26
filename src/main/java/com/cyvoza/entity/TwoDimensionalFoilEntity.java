/*
 * Implements a thrown foil entity that counts down and then flattens each block column and most
 * entities inside a square around it into single blocks and decal entities at y -64. Countdown,
 * range, detonation flag and ripple progress live in tracked data, so values written on the server
 * drive the particles drawn on the client. On detonation the server either snapshots every column
 * at once (range up to 128) or scans columns lazily ring by ring, and it buckets nearby entities
 * by Chebyshev distance. Each ripple step flattens one square ring of columns and the entity
 * buckets it reaches, then advances the progress. The last step sets progress to -1 and calls
 * method_31472 on the foil itself.
 */
package com.cyvoza.entity;

import com.cyvoza.TwoDimensionalFoilMod;
import com.cyvoza.block.FlattenedBlock;
import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.block.ModBlocks;
import com.cyvoza.block.MultiBlockHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2494;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2604;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_5915;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * 二向箔投掷实体
 */
public class TwoDimensionalFoilEntity extends class_1297 {
    
    /**
     * Starting countdown in ticks and the scale for the countdown sound's pitch; at 20 ticks per
     * second this is one minute.
     */
    private static final int DEFAULT_COUNTDOWN = 1200;
    /** 手动设置的最大倒计时（12000 tick = 10分钟） */
    public static final int MAX_COUNTDOWN_TICKS = 12000;
    /**
     * Ripple steps for ranges of 16 and below run on every fourth processing tick; ranges of 17 to
     * 128 use half of this, 2.
     */
    private static final int RIPPLE_INTERVAL = 4;
    
    // 每 tick 最多处理的列数
    private static final int MAX_COLUMNS_PER_TICK = 500;
    /** 扫平后的固定 Y */
    public static final double FLAT_PLANE_Y = -63.984375;
    
    /** 波纹步数：等于范围直径，最少 1 步 */
    public int getRippleSteps() {
        // Steps equal the range, so the ripple crosses a radius of max(range/2, 8) in range steps.
        // Range 20 gives 20 steps of 0.5 blocks across radius 10, and range 0 still gives one
        // step.
        return Math.max(1, getFoilRange());
    }
    
    /** 根据范围大小动态计算每 tick 最多处理方块数，避免大范围直接卡崩 */
    private int getMaxBlocksPerTick() {
        // Caps whole columns flattened per processing tick, not single blocks: range 600 gives 50,
        // 300 gives 120 and 200 gives 250. Only ranges up to 128 take the small path, so that path
        // always gets 500.
        int range = getFoilRange();
        if (range > 512) return 50;   // 超大范围严格限速
        if (range > 256) return 120;  // 大范围限速
        if (range > 128) return 250;  // 中范围
        return 500;  // 小范围正常
    }
    
    /**
     * Four tracked values registered for this class, with defaults set in method_5693. The server
     * writes them, and the client reads detonation and progress in method_5773 to choose which
     * particles to draw.
     */
    private static final class_2940<Integer> COUNTDOWN = 
            class_2945.method_12791(TwoDimensionalFoilEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> FOIL_RANGE = 
            class_2945.method_12791(TwoDimensionalFoilEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DETONATED = 
            class_2945.method_12791(TwoDimensionalFoilEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> RIPPLE_PROGRESS = 
            class_2945.method_12791(TwoDimensionalFoilEntity.class, class_2943.field_13327);
    
    /**
     * Column snapshots for ranges up to 128, keyed by x in the high 32 bits and z in the low 32
     * bits, and removed as rings flatten them. Example: x -1, z 5 packs to 0xFFFFFFFF00000005; k
     * >> 32 gives back -1 by sign extension and (int) k gives back 5.
     */
    private final Map<Long, ColumnInfo> columnInfoMap = new HashMap<>();
    /**
     * UUIDs of captured entities, grouped by the ceiling of their Chebyshev distance from the
     * centre block; a bucket is removed once a ring's outer radius reaches it.
     */
    private final Map<Integer, List<UUID>> entitiesByDistance = new HashMap<>();
    /**
     * Packed keys of columns the progressive path has handled, so each column is scanned at most
     * once until the ripple ends and clears the set.
     */
    private final Set<Long> processedColumns = new HashSet<>();
    /** 中小范围波纹的 tick 间隔计数器 */
    private int rippleTickCounter = 0;
    /** 渐进式扫描位置 X */
    private int scanX = 0;
    /** 渐进式扫描位置 Z */
    private int scanZ = 0;
    
    public TwoDimensionalFoilEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** 自定义倒计时，单位 tick，范围 20~12000 */
    private int customTotalCountdown = DEFAULT_COUNTDOWN;

    /**
     * Writes the range and rearms the foil: the countdown returns to the stored custom total,
     * detonation is cleared and progress goes back to 0. This method and setCountdownTicks both
     * write the countdown from the same field, so calling them in either order leaves the same
     * countdown.
     */
    public void setFoilRange(int range) {
        this.field_6011.method_12778(FOIL_RANGE, range);
        // 始终使用自定义倒计时（默认已为 1200）
        this.field_6011.method_12778(COUNTDOWN, customTotalCountdown);
        this.field_6011.method_12778(DETONATED, false);
        this.field_6011.method_12778(RIPPLE_PROGRESS, 0);
    }

    /**
     * 设置自定义倒计时（tick），会钳制到 [20, 12000]
     */
    public void setCountdownTicks(long ticks) {
        // Math.clamp with a long value and int bounds returns an int, so a request of 5 becomes 20
        // and 50000 becomes 12000. The tracked countdown restarts from the clamped value.
        this.customTotalCountdown = Math.clamp(ticks, 20, MAX_COUNTDOWN_TICKS);
        this.field_6011.method_12778(COUNTDOWN, this.customTotalCountdown);
    }
    
    public int getFoilRange() {
        return this.field_6011.method_12789(FOIL_RANGE);
    }
    
    public int getCountdown() {
        return this.field_6011.method_12789(COUNTDOWN);
    }
    
    /** 返回总倒计时 */
    public int getTotalCountdown() {
        // Falls back to 1200 when the field is not positive. The field is not among the NBT values
        // saved below, so after a reload it holds its initializer, 1200.
        return customTotalCountdown > 0 ? customTotalCountdown : DEFAULT_COUNTDOWN;
    }
    
    public boolean isDetonated() {
        return this.field_6011.method_12789(DETONATED);
    }
    
    public int getRippleProgress() {
        return this.field_6011.method_12789(RIPPLE_PROGRESS);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // A fresh foil counts down 1200 ticks with range 0 until setFoilRange writes a range.
        builder.method_56912(COUNTDOWN, DEFAULT_COUNTDOWN);
        builder.method_56912(FOIL_RANGE, 0);
        builder.method_56912(DETONATED, false);
        builder.method_56912(RIPPLE_PROGRESS, 0);
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // On the client-side world the code only draws particles and leaves every state change to
        // the server. Ripple particles show while progress is in [0, steps) and idle particles
        // show before detonation, so the final -1 stops both.
        if (this.method_37908().field_9236) {
            if (isDetonated()) {
                int p = getRippleProgress();
                if (p >= 0 && p < getRippleSteps()) spawnRippleParticles(p);
            } else spawnParticles();
            return;
        }
        
        // After detonation the countdown is no longer read, and every server tick goes to the
        // ripple.
        if (isDetonated()) {
            tickRipple();
            return;
        }
        
        // The value is read before the decrement, so a countdown of N reaches detonate on the
        // (N+1)th server tick, the one that reads 0.
        int countdown = getCountdown();
        if (countdown <= 0) {
            detonate();
        } else {
            this.field_6011.method_12778(COUNTDOWN, countdown - 1);
            // Every 200 ticks a sound plays with pitch 1 + countdown/1200 × 0.2, which is 1.2 at
            // 1200, about 1.03 at 200 and 3.0 at 12000.
            if (countdown % 200 == 0)
                method_37908().method_8396(null, method_24515(), class_3417.field_14725.comp_349(), class_3419.field_15245, 0.5f, 1f + (countdown / (float) DEFAULT_COUNTDOWN) * 0.2f);
            // During the last 200 ticks a second sound plays every 20 ticks, ten times in all, at
            // 200, 180 and so on down to 20.
            if (countdown <= 200 && countdown % 20 == 0)
                method_37908().method_8396(null, method_24515(), class_3417.field_14793.comp_349(), class_3419.field_15245, 1f, 1.5f);
        }
    }
    
    private void spawnParticles() {
        class_1937 world = this.method_37908();
        // Each client tick spawns three particles at random offsets within ±0.25 blocks on x and
        // z, and each has a 30% chance of being paired with a faster-rising second kind.
        double x = method_23317(), y = method_23318() + 0.1, z = method_23321();
        for (int i = 0; i < 3; i++) {
            double dx = (field_5974.method_43058() - 0.5) * 0.5, dz = (field_5974.method_43058() - 0.5) * 0.5;
            world.method_8406(class_2398.field_11214, x + dx, y, z + dz, 0, 0.02, 0);
            if (field_5974.method_43057() < 0.3f) world.method_8406(class_2398.field_11215, x + dx, y + 0.1, z + dz, 0, 0.05, 0);
        }
    }
    
    /** 客户端波纹粒子：沿当前环的正方形边缘随机生成 */
    private void spawnRippleParticles(int currentProgress) {
        class_1937 world = this.method_37908();
        double cx = method_23317(), cz = method_23321(), y = method_23318() + 0.1;
        int range = getFoilRange();
        // Uses the same radius formula as the server, so the particles trace the ring that is
        // being flattened.
        int actualRadius = Math.max(1, range / 2);
        double targetRadius = Math.max(actualRadius, 8);
        // Ring p spans half-widths (target × p/steps, target × (p+1)/steps]. Example: range 64
        // gives target 32 and 64 steps, so progress 10 covers 5.0 to 5.5 and draws (int)(5.5 × 4)
        // = 22 particles.
        double outerRadius = targetRadius * (currentProgress + 1) / getRippleSteps(), innerRadius = targetRadius * currentProgress / getRippleSteps();
        // Ranges above 512 draw 0.6 particles per block of outer radius, up to 60 per ring; every
        // range is then capped at 400.
        int particleCount = range > 512 ? Math.min((int)(outerRadius * 0.6), 60) : (int)(outerRadius * 4);
        particleCount = Math.min(particleCount, 400);
        for (int i = 0; i < particleCount; i++) {
            // Each particle takes a half-width t inside the ring, one of the square's four sides
            // at that half-width, and a position along that side uniform in [-t, t). The points
            // therefore land on a square outline, not a circle.
            double t = innerRadius + field_5974.method_43058() * (outerRadius - innerRadius);
            int side = field_5974.method_43048(4);
            double px, pz, offset = (field_5974.method_43058() * t * 2) - t;
            switch (side) { case 0 -> {px = cx + t; pz = cz + offset;} case 1 -> {px = cx - t; pz = cz + offset;} case 2 -> {px = cx + offset; pz = cz + t;} default -> {px = cx + offset; pz = cz - t;} }
            world.method_8406(class_2398.field_11214, px, y, pz, 0, 0.03, 0);
            // Half of the particles get a rising extra particle, another 20% get a second kind,
            // and the rest get none.
            double r = field_5974.method_43058();
            if (r < 0.5) world.method_8406(class_2398.field_11207, px, y + 0.2 + field_5974.method_43058() * 0.4, pz, 0, 0.12, 0);
            else if (r < 0.7f) world.method_8406(class_2398.field_11215, px, y + 0.1, pz, 0, 0.08, 0);
        }
    }
    
    private void detonate() {
        // The guard makes a repeated call a no-op, so collection and the sound happen once.
        if (isDetonated()) return;
        this.field_6011.method_12778(DETONATED, true);
        this.field_6011.method_12778(RIPPLE_PROGRESS, 0);
        // Only the server reaches this point, because the client branch of method_5773 returns
        // first; that is why the world is cast to class_3218.
        class_3218 world = (class_3218) this.method_37908();
        class_2338 center = method_24515();
        int range = getFoilRange();
        // range 是直径，扫平半径是直径的一半（下取整），最小 1
        int radius = Math.max(1, range / 2);
        TwoDimensionalFoilMod.LOGGER.info("二向箔触发！直径: {} 格 (半径 {}), 位置: {}", range, radius, center);
        world.method_8396(null, center, class_3417.field_14792, class_3419.field_15245, 2f, 0.8f);
        
        // 范围不超过 128 格时提前收集全部列信息
        // 超大范围（>128格）才用渐进式扫描
        if (range <= 128) {
            // Ranges up to 128 snapshot every column of the (2·radius+1)-wide square right away,
            // up to 129 × 129 columns at range 128. This also strips fluids from the whole square
            // at this moment, while larger ranges leave the world untouched until each ring
            // arrives.
            collectColumnInfo(world, center, radius);
        } else {
            // 初始化扫描起始位置（超大范围用渐进式扫描）
            // 注意：使用方块坐标（整数）而非实体精确坐标，避免扫平半径随实体位置浮动
            scanX = center.method_10263() - radius;
            // These values are replaced on the first ripple tick, because
            // lastProcessedProgressiveProgress starts at -1 and differs from progress 0.
            scanZ = center.method_10260() - radius;
            TwoDimensionalFoilMod.LOGGER.info("大范围模式：启用渐进式扫描，从 ({}, {}) 开始，半径 {} 格", scanX, scanZ, radius);
        }
        // Entities are captured only here, at detonation, so an entity that enters the area later
        // is not in any bucket.
        collectEntityInfo(world, center, radius);
    }
    
    /**
     * Snapshot of one column: its non-air states from top to bottom with fluids removed or
     * drained, the y of the highest one, and the partner positions reported by MultiBlockHelper,
     * which may lie in other columns.
     */
    private static class ColumnInfo {
        final List<class_2680> states;
        final int topY;
        final List<class_2338> otherHalfPositions; // 多方块结构的另一半位置
        ColumnInfo(List<class_2680> states, int topY) {
            this(states, topY, new ArrayList<>());
        }
        ColumnInfo(List<class_2680> states, int topY, List<class_2338> otherHalves) {
            this.states = states;
            this.topY = topY;
            otherHalfPositions = otherHalves;
        }
    }
    
    private void collectColumnInfo(class_3218 world, class_2338 center, int radius) {
        int minX = center.method_10263() - radius, minZ = center.method_10260() - radius;
        int maxX = center.method_10263() + radius, maxZ = center.method_10260() + radius;
        // Loops run from worldTopY - 1 down to worldBottomY, so y 319 to -64 inclusive.
        int worldTopY = 320, worldBottomY = -64;
        
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // 找到最上方的扁平方块：若其上方全是空气，则该列已扫平过，跳过
                boolean skipColumn = false;
                int flatY = worldBottomY - 1;
                // Only the highest flattened block is checked. If nothing but air sits above it,
                // the column counts as already flattened and is skipped before any fluid is
                // touched.
                for (int scanY = worldTopY - 1; scanY >= worldBottomY; scanY--) {
                    class_2680 s = world.method_8320(new class_2338(x, scanY, z));
                    if (s.method_27852(ModBlocks.FLATTENED_BLOCK)) {
                        flatY = scanY;
                        // 检查上方是否空气
                        boolean isAboveEmpty = true;
                        for (int checkY = worldTopY - 1; checkY > flatY; checkY--) {
                            class_2680 aboveState = world.method_8320(new class_2338(x, checkY, z));
                            if (!aboveState.method_26215()) {
                                isAboveEmpty = false;
                                break;
                            }
                        }
                        if (isAboveEmpty) {
                            skipColumn = true;
                        }
                        break;
                    }
                }
                if (skipColumn) continue;

                List<class_2680> states = new ArrayList<>();
                List<class_2338> otherHalfPositions = new ArrayList<>();
                int topY = worldBottomY - 1;
                // A second pass from the top records each non-air state without fluid, in top-down
                // order. Air is skipped without leaving gaps in the list, and topY becomes the y
                // of the first state recorded.
                for (int y = worldTopY - 1; y >= worldBottomY; y--) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    // Blocks holding a fluid are handled before the general case. A block with the
                    // waterlogged property is set to the dry state in the world and that dry state
                    // is recorded; any other fluid-holding block is removed and not recorded.
                    if (!state.method_26215() && !state.method_26227().method_15769()) {
                        // 水、熔岩、气泡柱：直接清空
                        if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164) || state.method_27852(class_2246.field_10422)) {
                            world.method_8544(pos);
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 2 | 64);
                            continue;
                        }
                        // 处理含水方块：去掉含水状态后记录
                        if (state.method_28498(class_2741.field_12508)) {
                            class_2680 withoutWater = state.method_11657(class_2741.field_12508, false);
                            world.method_8652(pos, withoutWater, 2 | 64);
                            // The dry state may be the highest entry in the column, so it can set
                            // topY as well.
                            if (topY < worldBottomY) topY = y;
                            states.add(withoutWater);
                        } else {
                            // 其他含液体的方块直接清空
                            world.method_8544(pos);
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 2 | 64);
                        }
                        continue;
                    }
                    if (!state.method_26215()) {
                        if (topY < worldBottomY) {
                            topY = y;
                        }
                        states.add(state);
                        
                        // 检查是否是多方块结构的一部分
                        if (MultiBlockHelper.isMultiBlockPart(state)) {
                            class_2350 otherHalfOffset = MultiBlockHelper.getOtherHalfOffset(state);
                            if (otherHalfOffset != null) {
                                // The partner position is this block shifted by the helper's
                                // direction; a linear contains check keeps one copy of each
                                // position per column.
                                class_2338 otherHalfPos = pos.method_10081(otherHalfOffset.method_62675());
                                if (!otherHalfPositions.contains(otherHalfPos)) {
                                    otherHalfPositions.add(otherHalfPos);
                                }
                            }
                        }
                    }
                }
                // A column with nothing recorded (all air, or only removed fluids) gets no entry,
                // so no flattened block is ever placed there.
                if (!states.isEmpty()) {
                    // The mask keeps a negative z from filling the high 32 bits with ones and
                    // overwriting x.
                    long key = ((long) x << 32) | ((long) z & 0xFFFFFFFFL);
                    columnInfoMap.put(key, new ColumnInfo(states, topY, otherHalfPositions));
                }
            }
        }
        TwoDimensionalFoilMod.LOGGER.info("收集了 {} 列的方块信息", columnInfoMap.size());
    }
    
    private void tickRipple() {
        int currentProgress = getRippleProgress();
        // -1 is the value written once the last step has finished.
        if (currentProgress < 0) return;
        class_3218 world = (class_3218) this.method_37908();
        class_2338 center = method_24515();
        int range = getFoilRange();
        // The diameter picks the strategy: above 128 the progressive scanner, 17 to 128 the stored
        // map every second call, 16 and below every fourth call. rippleTickCounter counts calls
        // and resets whenever a step runs.
        int radius = Math.max(1, range / 2);
        
        // 性能优化：根据范围大小选择不同的处理策略
        if (range > 128) {
            // 超大范围（>128格）：使用渐进式处理，避免提前收集时卡顿
            tickRippleProgressive(world, center, radius, currentProgress);
        } else if (range > 16) {
            // 中等范围：每 2 tick 处理一次
            rippleTickCounter++;
            // 4 / 2 = 2, so medium ranges step on every second tick.
            int dynamicInterval = Math.max(1, RIPPLE_INTERVAL / 2); // 中等范围更快
            if (rippleTickCounter < dynamicInterval) return;
            rippleTickCounter = 0;
            tickRippleSmall(world, center, radius, currentProgress);
        } else {
            // 小范围：每 4 tick 处理一次
            rippleTickCounter++;
            if (rippleTickCounter < RIPPLE_INTERVAL) return;
            rippleTickCounter = 0;
            tickRippleSmall(world, center, radius, currentProgress);
        }
    }
    
    /**
     * 超大范围渐进式处理：逐 tick 扫描当前环内的列并就地扁平化
     */
    private void tickRippleProgressive(class_3218 world, class_2338 center, int radius, int currentProgress) {
        // Radii match spawnRippleParticles, except that the first ring's inner bound is -0.5, so
        // the centre column at distance 0 passes the cheb > innerRadius test. Example: range 300
        // gives radius 150 and 300 steps, and ring 3 covers distances in (1.5, 2.0], which is only
        // distance 2.
        double targetRadius = Math.max(radius, 8);
        double outerRadius = targetRadius * (currentProgress + 1) / getRippleSteps();
        double innerRadius = currentProgress == 0 ? -0.5 : targetRadius * currentProgress / getRippleSteps();
        
        int cx = center.method_10263(), cz = center.method_10260();
        // 正方形边界 —— 使用 ceil 确保包含所有满足 max(|dx|,|dz|) <= outerRadius 的列
        int ceilOuterRadius = (int) Math.ceil(outerRadius);
        int rMinX = cx - ceilOuterRadius, rMinZ = cz - ceilOuterRadius;
        int rMaxX = cx + ceilOuterRadius, rMaxZ = cz + ceilOuterRadius;

        // The cursor goes back to the box corner only when a new ring begins. Within a ring it
        // resumes where the previous tick stopped, for as many ticks as the budget requires.
        if (currentProgress != getLastProcessedProgress()) {
            scanX = rMinX;
            scanZ = rMinZ;
            setLastProcessedProgress(currentProgress);
        }

        int maxBlocks = getMaxBlocksPerTick();
        int proc = 0;
        boolean wrapAround = false;
        int emptyScanCount = 0; // 连续跳过未加载列的计数
        
        // Walks z fastest, then x. Only scanned columns count toward the budget, so unloaded,
        // out-of-ring and already-handled columns cost nothing but loop iterations.
        while (proc < maxBlocks && !wrapAround) {
            // 换行时：只推进 X
            if (scanZ > rMaxZ) {
                scanZ = rMinZ;
                scanX++;
            }
            // X 行结束说明 ring 已扫描完
            if (scanX > rMaxX) {
                wrapAround = true;
                break;
            }

            // 跳过未加载的区块
            if (!world.method_22340(new class_2338(scanX, 0, scanZ))) {
                // An unloaded column is passed over without being marked processed; y 0 in the
                // checked position only picks out the column.
                scanZ++;
                emptyScanCount++;
                // 连续跳过 1000 列后再额外向前跳 64 格
                if (emptyScanCount > 1000) {
                    // After more than 1000 unloaded columns in a row the cursor jumps 64 further
                    // in z. If that goes past rMaxZ, the next iteration wraps to the next x.
                    scanZ += 64;
                    emptyScanCount = 0;
                }
                continue;
            }
            emptyScanCount = 0;

            long k = ((long) scanX << 32) | ((long) scanZ & 0xFFFFFFFFL);

            int dx = scanX - cx, dz = scanZ - cz;
            int cheb = Math.max(Math.abs(dx), Math.abs(dz)); // 切比雪夫距离（正方形扫平）
            // Skips columns of the bounding square that lie beyond this ring's outer radius or
            // inside earlier rings.
            if (cheb > outerRadius || cheb <= innerRadius) { scanZ++; continue; }

            if (processedColumns.contains(k)) { scanZ++; continue; }

            // 扫描并扁平化
            ColumnInfo info = scanColumn(world, scanX, scanZ);
            // A null result (a column already flat, or one with nothing recorded) is still marked
            // processed and still counts toward the budget.
            if (info != null) {
                flattenColumn(world, scanX, scanZ, info);
            }

            processedColumns.add(k);
            proc++;
            scanZ++;
        }
        
        // 扫描完成：进入下一圈
        if (wrapAround) {
            // 处理该波次的实体
            processEntitiesInRange(world, center, outerRadius);
            
            // Entities are flattened only after every column of the ring is done, and then
            // progress advances; the client sees the new value through tracked data.
            int nextProgress = currentProgress + 1;
            this.field_6011.method_12778(RIPPLE_PROGRESS, nextProgress);
            TwoDimensionalFoilMod.LOGGER.info("涟漪步骤 {}/{} 完成 (当前环处理了 {} 列)", 
                nextProgress, getRippleSteps(), processedColumns.size());
            
            // At the last step progress becomes -1, both collections are cleared and the foil
            // calls method_31472 on itself. Buckets beyond the final outer radius are cleared here
            // without being flattened, unlike in the small path.
            if (nextProgress >= getRippleSteps()) {
                this.field_6011.method_12778(RIPPLE_PROGRESS, -1);
                processedColumns.clear();
                entitiesByDistance.clear();
                TwoDimensionalFoilMod.LOGGER.info("二维化完成！");
                this.method_31472();
                return;
            }
        }
        
        // 播放音效（每 tick 都播放，持续性的）
        if (currentProgress < getRippleSteps()) {
            // Plays every tick, with pitch going from 0.5 at the first ring toward 1.5; range 300
            // at ring 150 gives 1.0.
            float pitch = 0.5f + currentProgress / (float) getRippleSteps();
            world.method_8396(null, center, class_3417.field_37357, class_3419.field_15245, 0.3f, pitch);
        }
    }
    
    /** 追踪上一次处理的 progress，避免重复重置扫描位置 */
    private int lastProcessedProgressiveProgress = -1;
    
    private int getLastProcessedProgress() {
        return lastProcessedProgressiveProgress;
    }
    
    private void setLastProcessedProgress(int progress) {
        lastProcessedProgressiveProgress = progress;
    }
    
    private void tickRippleSmall(class_3218 world, class_2338 center, int radius, int currentProgress) {
        // Same ring radii as the progressive path, applied to the stored map. Range 20 gives
        // target 10 over 20 steps: ring 0 takes distance 0, ring 1 takes (0.5, 1.0], and ring 2
        // takes (1.0, 1.5], which holds no whole distance. Range 4 instead gives target 8 over 4
        // steps, so ring 0 already covers every collected column.
        double targetRadius = Math.max(radius, 8);
        double outerRadius = targetRadius * (currentProgress + 1) / getRippleSteps();
        double innerRadius = currentProgress == 0 ? -0.5 : targetRadius * currentProgress / getRippleSteps();

        int cx = center.method_10263(), cz = center.method_10260();
        List<Long> keysToProcess = new ArrayList<>();
        int maxBlocks = getMaxBlocksPerTick();
        int proc = 0;

        // Goes through the whole map in hash order and flattens matching columns up to the
        // 500-column budget. Keys are removed after the loop, because removing them during entry
        // iteration would throw ConcurrentModificationException.
        for (Map.Entry<Long, ColumnInfo> entry : columnInfoMap.entrySet()) {
            if (proc >= maxBlocks) break;
            long k = entry.getKey();
            // Decodes the packing from columnInfoMap: an arithmetic shift restores a signed x, and
            // the int cast keeps the low 32 bits as z.
            int x = (int)(k >> 32);
            int z = (int) k;
            int dx = x - cx;
            int dz = z - cz;
            // 正方形扫平：使用切比雪夫距离（max）而非欧几里得距离
            int cheb = Math.max(Math.abs(dx), Math.abs(dz));
            if (cheb > outerRadius || cheb <= innerRadius) continue;

            flattenColumn(world, x, z, entry.getValue());
            keysToProcess.add(k);
            proc++;
        }
        
        for (Long k : keysToProcess) {
            columnInfoMap.remove(k);
        }
        
        float pitch = 0.5f + currentProgress / (float) getRippleSteps();
        // Plays on every processing tick of this path, that is every 2 or 4 server ticks.
        world.method_8396(null, center, class_3417.field_37357, class_3419.field_15245, 0.3f, pitch);
        
        // 检查环是否空了（此处按欧几里得距离判断）
        boolean isEmpty = true;
        // The ring counts as finished when no remaining entry lies at a Euclidean distance in
        // (inner, outer]. Columns left over when the budget ran out keep the ring open until a
        // later processing tick.
        for (Map.Entry<Long, ColumnInfo> entry : columnInfoMap.entrySet()) {
            long k = entry.getKey();
            int x = (int)(k >> 32), z = (int) k;
            double dx = x - cx, dz = z - cz, dist = Math.sqrt(dx * dx + dz * dz);
            if (dist <= outerRadius && dist > innerRadius) { isEmpty = false; break; }
        }
        
        if (isEmpty) {
            // 处理该环的实体
            processEntitiesInRange(world, center, outerRadius);
            
            int nextProgress = currentProgress + 1;
            this.field_6011.method_12778(RIPPLE_PROGRESS, nextProgress);
            
            // On the last step every column still in the map is flattened whatever its distance,
            // and the entities of every remaining bucket are flattened, skipping class_1657
            // instances and other foils.
            if (nextProgress >= getRippleSteps()) {
                // 最后一圈：处理剩余所有方块和实体
                for (Map.Entry<Long, ColumnInfo> entry : columnInfoMap.entrySet()) {
                    long k = entry.getKey();
                    int x = (int)(k >> 32), z = (int) k;
                    flattenColumn(world, x, z, entry.getValue());
                }
                columnInfoMap.clear();
                
                // 处理剩余实体
                for (List<UUID> uuids : entitiesByDistance.values()) {
                    for (UUID uuid : uuids) {
                        // Entities are looked up again by UUID because they may have gone since
                        // detonation; a null result is skipped.
                        class_1297 e = world.method_14190(uuid);
                        if (e != null && !(e instanceof class_1657) && !(e instanceof TwoDimensionalFoilEntity)) {
                            flattenSingleEntity(world, e);
                        }
                    }
                }
                entitiesByDistance.clear();
                
                // Progress -1 stops the ripple on both server and client before the foil calls
                // method_31472 on itself.
                this.field_6011.method_12778(RIPPLE_PROGRESS, -1);
                TwoDimensionalFoilMod.LOGGER.info("二维化完成！");
                this.method_31472();
            }
        }
    }
    
    /**
     * 扫描并处理单列（渐进式扫描用）
     * 返回列信息，或 null（如果该列不需要处理）
     */
    private ColumnInfo scanColumn(class_3218 world, int x, int z) {
        // 快速找扁平方块层
        int flattenedPlaneY = Integer.MIN_VALUE;
        // Same top-down scan as collectColumnInfo, but for one column at the moment its ring
        // reaches it, with -65 as the unset topY. Returns null when the highest flattened block
        // has only air above it, or when nothing gets recorded.
        for (int y = 319; y >= -64; y--) {
            class_2680 s = world.method_8320(new class_2338(x, y, z));
            if (s.method_27852(ModBlocks.FLATTENED_BLOCK)) {
                flattenedPlaneY = y;
                break;
            }
        }
        
        // 如果没找到扁平层或上方有方块，才进行收集
        if (flattenedPlaneY == Integer.MIN_VALUE) {
            // 没有扁平方块，继续收集
        } else {
            // 有扁平层，检查上方
            boolean hasBlocksAbove = false;
            for (int y = 319; y > flattenedPlaneY; y--) {
                if (!world.method_8320(new class_2338(x, y, z)).method_26215()) {
                    hasBlocksAbove = true;
                    break;
                }
            }
            if (!hasBlocksAbove) {
                return null; // 扁平层上方无方块，跳过
            }
        }
        
        // 收集并清空
        List<class_2680> states = new ArrayList<>();
        List<class_2338> otherHalfPositions = new ArrayList<>();
        int topY = -65;
        for (int y = 319; y >= -64; y--) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = world.method_8320(pos);
            // Fluids are stripped here one column at a time, as each ring reaches them, instead of
            // all at detonation.
            if (!state.method_26215() && !state.method_26227().method_15769()) {
                // 水、熔岩、气泡柱：直接清空
                if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164) || 
                    state.method_27852(class_2246.field_10422)) {
                    world.method_8544(pos);
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 2 | 64);
                    continue;
                }
                // 处理含水方块：去掉含水状态后记录
                if (state.method_28498(class_2741.field_12508)) {
                    class_2680 withoutWater = state.method_11657(class_2741.field_12508, false);
                    world.method_8652(pos, withoutWater, 2 | 64);
                    if (topY < -64) topY = y;
                    states.add(withoutWater);
                } else {
                    // 其他含液体的方块直接清空
                    world.method_8544(pos);
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 2 | 64);
                }
                continue;
            }
            if (!state.method_26215()) {
                if (topY < -64) {
                    topY = y;
                }
                states.add(state);
                
                // 检查是否是多方块结构的一部分
                if (MultiBlockHelper.isMultiBlockPart(state)) {
                    class_2350 otherHalfOffset = MultiBlockHelper.getOtherHalfOffset(state);
                    if (otherHalfOffset != null) {
                        class_2338 otherHalfPos = pos.method_10081(otherHalfOffset.method_62675());
                        if (!otherHalfPositions.contains(otherHalfPos)) {
                            otherHalfPositions.add(otherHalfPos);
                        }
                    }
                }
            }
        }
        if (states.isEmpty()) return null;
        return new ColumnInfo(states, topY, otherHalfPositions);
    }

    /** 提前将下一环内的方块变为空气 */
    private void freezeNextRing(class_3218 world, class_2338 center, int radius, int currentProgress) {
        int steps = getRippleSteps();
        int next = currentProgress + 1;
        if (next >= steps) return;

        double targetRadius = Math.max(radius, 8);
        double innerRadius = targetRadius * next / steps;
        double outerRadius = targetRadius * (next + 1) / steps;
        int cx = center.method_10263(), cz = center.method_10260();
        int ceil = (int) Math.ceil(outerRadius);
        for (int x = cx - ceil; x <= cx + ceil; x++) {
            for (int z = cz - ceil; z <= cz + ceil; z++) {
                int cheb = Math.max(Math.abs(x - cx), Math.abs(z - cz));
                if (cheb <= innerRadius || cheb > outerRadius) continue;
                for (int y = 319; y >= -64; y--) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215()) {
                        world.method_8544(pos);
                        int flags = state.method_26227().method_15769() ? 2 : (2 | 64);
                        world.method_8652(pos, class_2246.field_10124.method_9564(), flags);
                    }
                }
            }
        }
    }

    /** 将一个 Chebyshev 正方形扇区内的所有方块提前变空气 */
    private void freezeArea(class_3218 world, int cx0, int cz0, int cx1, int cz1) {
        for (int x = cx0; x <= cx1; x++) {
            for (int z = cz0; z <= cz1; z++) {
                for (int y = 319; y >= -64; y--) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215()) {
                        world.method_8544(pos);
                        // 检查是否是多方块结构的一部分
                        if (MultiBlockHelper.isMultiBlockPart(state)) {
                            class_2350 otherHalfOffset = MultiBlockHelper.getOtherHalfOffset(state);
                            if (otherHalfOffset != null) {
                                class_2338 otherHalfPos = pos.method_10081(otherHalfOffset.method_62675());
                                // 检查是否在范围内
                                if (otherHalfPos.method_10264() >= -64 && otherHalfPos.method_10264() <= 320 &&
                                    otherHalfPos.method_10263() >= cx0 && otherHalfPos.method_10263() <= cx1 &&
                                    otherHalfPos.method_10260() >= cz0 && otherHalfPos.method_10260() <= cz1) {
                                    class_2680 otherState = world.method_8320(otherHalfPos);
                                    if (!otherState.method_26215()) {
                                        world.method_8544(otherHalfPos);
                                        int otherFlags = otherState.method_26227().method_15769() ? 2 : (2 | 64);
                                        world.method_8652(otherHalfPos, class_2246.field_10124.method_9564(), otherFlags);
                                    }
                                }
                            }
                        }
                        // 含液体的方块额外带上 64 标志
                        int flags = state.method_26227().method_15769() ? 2 : (2 | 64);
                        world.method_8652(pos, class_2246.field_10124.method_9564(), flags);
                    }
                }
            }
        }
    }


    
    private void flattenColumn(class_3218 world, int x, int z, ColumnInfo info) {
        // Each flattened column ends as a single block at y -64, whatever heights its states came
        // from.
        int targetY = -64; // 扫平到 -64
        
        // 首先清理原位置
        for (int y = 319; y >= -64; y--) {
            // Clears the full height, including any earlier flattened block at -64, so a column
            // flattened again gets one new block instead of a stack.
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215()) { 
                world.method_8544(pos); 
                // Blocks still holding a fluid are set to air with flags 2 | 64, and other blocks
                // with flag 2, matching the fluid handling in the collectors.
                int f = state.method_26227().method_15769() ? 2 : (2 | 64); 
                world.method_8652(pos, class_2246.field_10124.method_9564(), f); 
            }
        }
        
        // 清理多方块结构的另一半
        for (class_2338 otherPos : info.otherHalfPositions) {
            // Partner halves are cleared only for y -64 to 320; they can sit in a neighbouring
            // column, which loses that one position here.
            if (otherPos.method_10264() >= -64 && otherPos.method_10264() <= 320) {
                class_2680 otherState = world.method_8320(otherPos);
                if (!otherState.method_26215()) {
                    world.method_8544(otherPos);
                    int otherFlags = otherState.method_26227().method_15769() ? 2 : (2 | 64);
                    world.method_8652(otherPos, class_2246.field_10124.method_9564(), otherFlags);
                }
            }
        }
        
        // 生成单个扁平方块，存储所有原始状态
        class_2338 pos = new class_2338(x, targetY, z);
        // 构造每个 state 的原始高度（用于渲染时还原立体斜坡）
        int[] layerYs = new int[info.states.size()];
        // layerYs runs bottom-up while states run top-down, with heights taken as consecutive
        // below topY. Example: three states with topY 70 give layerYs [68, 69, 70], where
        // states[0] pairs with layerYs[2].
        for (int i = 0; i < info.states.size(); i++) {
            int originalY = info.topY - i;
            layerYs[info.states.size() - 1 - i] = originalY;
        }
        world.method_8652(pos, ModBlocks.FLATTENED_BLOCK.method_9564().method_11657(FlattenedBlock.LIGHT, 15), 2);
        
        // 获取 BlockEntity 并设置列数据
        class_2586 be = world.method_8321(pos);
        if (be instanceof FlattenedBlockEntity fbe) {
            fbe.setColumnDataWithLayers(info.states, info.topY, layerYs);
        }
    }
    
    private void collectEntityInfo(class_3218 world, class_2338 center, int radius) {
        // The box is the flattening square around the centre block over y -64 to 320. The filter
        // drops class_1657 instances, decals, other foils and any entity whose method_5805 check
        // fails.
        int minY = -64, maxY = 320;
        class_238 searchBox = new class_238(center.method_10263() - radius, minY, center.method_10260() - radius,
                               center.method_10263() + radius, maxY, center.method_10260() + radius);
        List<class_1297> entities = world.method_8333(this, searchBox,
                e -> !(e instanceof class_1657)
                        && !(e instanceof FlatDecalEntity)
                        && !(e instanceof TwoDimensionalFoilEntity)
                        && e.method_5805());
        entitiesByDistance.clear();
        for (class_1297 entity : entities) {
            // The bucket key is the ceiling of the Chebyshev distance from the centre block's
            // integer corner. Example: dx 3.2 and dz -1.5 give ceil(3.2) = 4.
            double dx = entity.method_23317() - center.method_10263(), dz = entity.method_23321() - center.method_10260();
            int maxDist = (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dz)));
            entitiesByDistance.computeIfAbsent(maxDist, distance -> new ArrayList<>()).add(entity.method_5667());
        }
        TwoDimensionalFoilMod.LOGGER.info("收集到 {} 个需要二维化的实体，按 {} 个距离组", entities.size(), entitiesByDistance.size());
    }
    
    private void processEntitiesInRange(class_3218 world, class_2338 center, double radius) {
        // A ring with outer radius r takes every bucket up to ceil(r). Example: outer 2.5 takes
        // buckets 0 to 3, so entities at distance 3 are flattened one ring before the columns at
        // distance 3.
        int r = (int) Math.ceil(radius);
        List<Integer> keysToRemove = new ArrayList<>();
        for (int d : entitiesByDistance.keySet()) {
            // Keys are collected first and removed after the loop, so the key set does not change
            // while it is being iterated.
            if (d <= r) {
                List<UUID> uuids = entitiesByDistance.get(d);
                for (UUID uuid : uuids) {
                    class_1297 e = world.method_14190(uuid);
                    // Each entity is fetched and checked again, since it may have died or been
                    // removed since detonation.
                    if (e != null && e.method_5805() && !(e instanceof class_1657) && !(e instanceof FlatDecalEntity) && !(e instanceof TwoDimensionalFoilEntity)) flattenSingleEntity(world, e);
                }
                keysToRemove.add(d);
            }
        }
        for (int d : keysToRemove) entitiesByDistance.remove(d);
    }
    
    private void flattenSingleEntity(class_3218 world, class_1297 entity) {
        // 烟雾效果
        world.method_65096(class_2398.field_11214, entity.method_23317(), entity.method_23318() + entity.method_17682() / 2.0f, entity.method_23321(), 25, 0.3, 0.6, 0.3, 0.05);
        world.method_65096(class_2398.field_11208, entity.method_23317(), entity.method_23318() + entity.method_17682() / 2.0f, entity.method_23321(), 10, 0.4, 0.8, 0.4, 0);

        // 物品展示框：生成物品贴图
        if (entity instanceof class_1533 itemFrame) {
            // An empty frame is still removed but leaves no decal.
            class_1799 stack = itemFrame.method_6940();
            if (!stack.method_7960()) {
                FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
                decal.setItem(stack);
                decal.setMobDimensions(0.25f, 0.05f); // 很薄的物品贴图
                // Decals go to FLAT_PLANE_Y, 1/64 above y -64, the row where flattenColumn places
                // its blocks; x and z are kept.
                decal.method_5814(entity.method_23317(), FLAT_PLANE_Y, entity.method_23321());
                world.method_8649(decal);
            }
            entity.method_31472();
        // 发光物品展示框：生成物品贴图
        } else if (entity instanceof class_5915 glowItemFrame) {
            class_1799 stack = glowItemFrame.method_6940();
            if (!stack.method_7960()) {
                FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
                decal.setItem(stack);
                decal.setMobDimensions(0.25f, 0.05f);
                decal.method_5814(entity.method_23317(), FLAT_PLANE_Y, entity.method_23321());
                world.method_8649(decal);
            }
            entity.method_31472();
        // 画：生成贴图贴花
        } else if (entity instanceof class_1534 painting) {
            class_6880<class_1535> variant = painting.method_43404();
            // The texture is built from the variant's asset id, keeping the namespace and wrapping
            // the path. Example: ns:foo becomes ns:textures/painting/foo.png, passed along with
            // the variant's width and height values.
            class_2960 textureId = variant.comp_349().comp_2672();
            // 由画作资源 ID 拼出贴图路径 textures/painting/<path>.png
            class_2960 realTex = class_2960.method_60655(textureId.method_12836(), "textures/painting/" + textureId.method_12832() + ".png");
            int w = variant.comp_349().comp_2670();
            int h = variant.comp_349().comp_2671();
            FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
            decal.setTexture(realTex, w, h);
            decal.method_5814(entity.method_23317(), FLAT_PLANE_Y, entity.method_23321());
            entity.method_31472();
            world.method_8649(decal);
        // 地上物品：生成物品贴图
        } else if (entity instanceof class_1542 itemEntity) {
            // Ground items use the shared helper, with the same thin sizing as the frame decals.
            spawnItemDecal(world, entity.method_23317(), entity.method_23321(), itemEntity.method_6983());
            entity.method_31472();
        // 生物/其他实体：复制 NBT 来渲染 3D 模型
        } else {
            // In the generic case the decal carries the registry id and a full NBT copy of the
            // entity.
            class_2960 entityTypeId = class_7923.field_41177.method_10221(entity.method_5864());

            // 完整复制实体 NBT（保留变种/鞍/颜色/耐久等）
            class_2487 entityNbtToCopy = new class_2487();
            entity.method_5647(entityNbtToCopy);
            // 记录朝向，供 FlatDecalEntity 快照模型正确渲染
            class_2499 rotationList = new class_2499();
            // Rotation is stored as two floats, method_36454 first and then method_36455,
            // replacing anything the NBT write put under that key.
            rotationList.add(class_2494.method_23244(entity.method_36454()));
            rotationList.add(class_2494.method_23244(entity.method_36455()));
            entityNbtToCopy.method_10566("Rotation", rotationList);

            float health = 0;
            double maxHealth = 0;
            class_4048 dims = entity.method_18377(entity.method_18376());
            double x = entity.method_23317(), z = entity.method_23321();
            // Health is copied only from class_1309 entities; for any other entity maxHealth stays
            // 0 and the decal's health is left unchanged.
            if (entity instanceof class_1309 le) {
                health = le.method_6032();
                maxHealth = le.method_6063();
            }

            FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
            decal.setEntityType(entityTypeId);
            decal.setEntityNbt(entityNbtToCopy);
            if (maxHealth > 0) {
                // The maximum is set first, so the health applied next is measured against the
                // copied maximum instead of the decal's default.
                decal.method_5996(class_5134.field_23716).method_6192(maxHealth);
                decal.method_6033(health);
            }
            decal.method_5814(x, FLAT_PLANE_Y, z);
            // The dimensions come from the entity's pose at the moment it is flattened.
            decal.setMobDimensions(dims.comp_2185(), dims.comp_2186());
            entity.method_31472();
            world.method_8649(decal);
        }
    }

    /** 由物品堆生成地上贴花（用于展示框和地面物品） */
    private void spawnItemDecal(class_3218 world, double x, double z, class_1799 stack) {
        FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
        decal.setItem(stack);
        decal.setMobDimensions(0.25f, 0.05f);
        decal.method_5814(x, FLAT_PLANE_Y, z);
        world.method_8649(decal);
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        // Only the four tracked values are restored. The column map, entity buckets, processed
        // set, scan cursor and custom total start at their initializers after a reload.
        this.field_6011.method_12778(COUNTDOWN, nbt.method_10550("Countdown"));
        this.field_6011.method_12778(FOIL_RANGE, nbt.method_10550("FoilRange"));
        this.field_6011.method_12778(DETONATED, nbt.method_10577("Detonated"));
        this.field_6011.method_12778(RIPPLE_PROGRESS, nbt.method_10550("RippleProgress"));
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Countdown", this.field_6011.method_12789(COUNTDOWN));
        nbt.method_10569("FoilRange", this.field_6011.method_12789(FOIL_RANGE));
        nbt.method_10556("Detonated", this.field_6011.method_12789(DETONATED));
        nbt.method_10569("RippleProgress", this.field_6011.method_12789(RIPPLE_PROGRESS));
    }
    
    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
    }
    
    @Override
    public boolean method_5640(double distance) {
        // Returns true for any distance.
        return true;
    }
    
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Returns false for every source and amount.
        return false;
    }
    
    @Override
    public boolean method_5810() {
        return false;
    }
    
    @Override
    public boolean method_30948() {
        return false;
    }
}
