package com.cyvoza.item;

import com.cyvoza.component.ModComponents;
import com.cyvoza.entity.ModEntities;
import com.cyvoza.entity.TwoDimensionalFoilEntity;
import com.cyvoza.screen.FoilConfigScreen;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * 二向箔物品。
 * - 未配置时：使用即打开配置界面
 * - 已配置时：在目标方块旁安放二向箔实体（附近已有未引爆的二向箔时拒绝）
 */
public class TwoDimensionalFoilItem extends class_1792 {
    /**
     * Range is a side length in blocks. The tooltip and HUD show it as range×range.
     */
    public static final int DEFAULT_RANGE = 16;
    public static final int MAX_RANGE = 1000;
    public static final int DEFAULT_TIMER = 60;  // 默认60秒
    public static final int MAX_TIMER = 600;     // 最大600秒（10分钟）
    public static final int MIN_TIMER = 5;       // 最小5秒

    // ====== 计时器 ======

    public static int getTimer(class_1799 stack) {
        // Timer is stored in seconds. A stack without the component reads as 60.
        return stack.method_57825(ModComponents.FOIL_TIMER, DEFAULT_TIMER);
    }

    public static void setTimer(class_1799 stack, int seconds) {
        // Stored values are always within 5–600 seconds.
        stack.method_57379(ModComponents.FOIL_TIMER, Math.clamp(seconds, MIN_TIMER, MAX_TIMER));
    }

    public TwoDimensionalFoilItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // ====== 配置查询 ======

    public static boolean isConfigured(class_1799 stack) {
        // Only the range component marks a stack as configured. A timer alone does not.
        return stack.method_57826(ModComponents.FOIL_RANGE);
    }

    public static int getRange(class_1799 stack) {
        // Clamped on read as well, so a stored out-of-range value still yields 1–1000.
        return Math.clamp(stack.method_57825(ModComponents.FOIL_RANGE, DEFAULT_RANGE), 1, MAX_RANGE);
    }

    public static void setRange(class_1799 stack, int range) {
        stack.method_57379(ModComponents.FOIL_RANGE, Math.clamp(range, 1, MAX_RANGE));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true only for configured stacks.
        return isConfigured(stack);
    }

    // ====== 核心逻辑：右键使用 ======

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Unconfigured stacks never place anything. Only the client opens the screen, and the
        // stack is left untouched.
        if (!isConfigured(stack)) {
            if (world.field_9236) {
                FoilConfigScreen.open(stack);
            }
            return class_1269.field_5812;
        }

        // 射线检测安放位置
        class_3965 hitResult = method_7872(world, user, class_3959.class_242.field_1348);
        // Missing every block places nothing and consumes nothing.
        if (hitResult.method_17783() == class_239.class_240.field_1333) {
            return class_1269.field_5811;
        }

        // The foil goes into the block touching the face that was hit, not into the hit block.
        class_2338 placePos = hitResult.method_17777().method_10093(hitResult.method_17780());

        if (!world.field_9236) {
            class_3218 serverWorld = (class_3218) world;
            int range = getRange(stack);

            // At most one undetonated foil is allowed within 256 blocks of the spot on each axis.
            // On refusal the stack is kept.
            class_238 checkBox = new class_238(placePos).method_1014(256);
            List<TwoDimensionalFoilEntity> existingFoils = serverWorld.method_8390(
                    TwoDimensionalFoilEntity.class, checkBox,
                    f -> !f.isDetonated());
            if (!existingFoils.isEmpty()) {
                user.method_7353(class_2561.method_43471(
                        "message.two-dimensional-foil.already_exists"), true);
                return class_1269.field_5814;
            }

            TwoDimensionalFoilEntity entity = new TwoDimensionalFoilEntity(
                    ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, world);
            // Centred on the block horizontally, resting on its bottom face.
            entity.method_5814(placePos.method_10263() + 0.5, placePos.method_10264(), placePos.method_10260() + 0.5);
            entity.setFoilRange(range);
            // Seconds become ticks with long arithmetic. For example, 60 gives 1200.
            entity.setCountdownTicks(getTimer(stack) * 20L);
            serverWorld.method_8649(entity);
            // 安放音效
            serverWorld.method_8396(null, placePos, class_3417.field_14703,
                    class_3419.field_15245, 1.0F, 0.5F);
        }

        // This runs on both sides. Nothing is removed while the player's field_7477 ability flag
        // is set.
        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }

    // ====== 核心逻辑：右键方块 ======

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        class_1657 user = context.method_8036();
        // Without a player there is nobody to message or charge, so nothing is placed.
        if (user == null) return class_1269.field_5811;
        class_1937 world = context.method_8045();

        // 未配置 → 直接打开配置GUI
        if (!isConfigured(stack)) {
            if (world.field_9236) {
                FoilConfigScreen.open(stack);
            }
            return class_1269.field_5812;
        }


        // Same placement rules as method_7836. Change both together.
        class_2338 placePos = context.method_8037().method_10093(context.method_8038());

        if (!world.field_9236) {
            class_3218 serverWorld = (class_3218) world;
            int range = getRange(stack);

            // 检查附近是否已有未引爆的二向箔实体
            class_238 checkBox = new class_238(placePos).method_1014(256);
            List<TwoDimensionalFoilEntity> existingFoils = serverWorld.method_8390(
                    TwoDimensionalFoilEntity.class, checkBox,
                    f -> !f.isDetonated());
            if (!existingFoils.isEmpty()) {
                user.method_7353(class_2561.method_43471(
                        "message.two-dimensional-foil.already_exists"), true);
                return class_1269.field_5814;
            }

            TwoDimensionalFoilEntity entity = new TwoDimensionalFoilEntity(
                    ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, world);
            entity.method_5814(placePos.method_10263() + 0.5, placePos.method_10264(), placePos.method_10260() + 0.5);
            entity.setFoilRange(range);
            entity.setCountdownTicks(getTimer(stack) * 20L);
            serverWorld.method_8649(entity);
            // 安放音效
            serverWorld.method_8396(null, placePos, class_3417.field_14703,
                    class_3419.field_15245, 1.0F, 0.5F);
        }

        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }

    // ====== Tooltip ======

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        if (isConfigured(stack)) {
            int range = getRange(stack);
            // Range is passed twice, filling both sides of the width×height text.
            tooltip.add(class_2561.method_43469(
                    "item.two-dimensional-foil.two_dimensional_foil.tooltip_configured",
                    range, range));
            int timer = getTimer(stack);
            tooltip.add(class_2561.method_43469(
                    "item.two-dimensional-foil.two_dimensional_foil.tooltip_timer",
                    timer));
        } else {
            tooltip.add(class_2561.method_43471(
                    "item.two-dimensional-foil.two_dimensional_foil.tooltip_unconfigured"));
        }
    }
}
