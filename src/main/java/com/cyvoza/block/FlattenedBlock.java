/*
 * Block for one flattened column cell. Its outline and collision are a 1/16-high slab on the cell
 * floor. Its model is skipped, so FlattenedBlockEntityRenderer draws its look, and method_10123
 * attaches a FlattenedBlockEntity that holds the original column. The block's light follows a
 * LIGHT property from 0 to 15, which starts at 0. FlattenedBlockEntity raises it to 15, and
 * TwoDimensionalFoilMod's tick handler lowers it over time.
 */
package com.cyvoza.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * 扁平化方块 - 水平压扁的方块外观
 * <p>
 * 压扁 = 底部贴齐网格的极薄板层。
 * 方块本身不走模型渲染，由 FlattenedBlockEntityRenderer 绘制原方块的扁平外观。
 */
public class FlattenedBlock extends class_2237 {

    public static final MapCodec<FlattenedBlock> CODEC = method_54094(FlattenedBlock::new);

    // 极薄板层：底部贴齐列底面 (Y=0)，顶面 Y=1/16。
    // 底面起点即整格 Y=0，相邻压扁列因此首尾相接。
    private static final class_265 FLAT_SHAPE = class_2248.method_9541(
            0.0, 0.0, 0.0, 16.0, 1.0, 16.0
    );

    /**
     * The range of 0 to 15 matches the decay in TwoDimensionalFoilMod, which steps from 15 down to
     * 0.
     */
    public static final class_2758 LIGHT =
            class_2758.method_11867("light", 0, 15);

    public FlattenedBlock(class_4970.class_2251 settings) {
        // method_9631 gets a function from each state to its LIGHT value, so changing that
        // property is all it takes to change the block's light. The default state is then set to
        // start dark at 0.
        super(settings.method_9631(state -> state.method_11654(LIGHT)));
        this.method_9590(this.method_9564().method_11657(LIGHT, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // 方块模型不渲染，外观交给 FlattenedBlockEntityRenderer
        return class_2464.field_11455;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FlattenedBlockEntity(pos, state);
    }

    // 轮廓与碰撞都使用底部薄板形状
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return FLAT_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return FLAT_SHAPE;
    }

    /**
     * Unlike the outline and collision queries above, this shape query gets an empty shape rather
     * than the slab.
     */
    @Override
    public class_265 method_9571(class_2680 state) {
        return class_259.method_1073();
    }

    @Override
    public class_2498 method_9573(class_2680 state) {
        // No sound-related value is defined here; it is whatever method_26231 gives for the
        // default state of class_2246.field_10219.
        return class_2246.field_10219.method_9564().method_26231();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIGHT must be added to the state builder here. Without it, the constructor's
        // method_11657 call on the default state would fail.
        builder.method_11667(LIGHT);
    }
}
