/*
 * Static checks that look only at a single block state's own type and properties to tell whether
 * it belongs to a two-part structure.
 */
package com.cyvoza.block;

import net.minecraft.class_2244;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2745;

/**
 * 检测方块是否为由多个方块组成的结构的一部分(床、门、双箱)。
 */
public final class MultiBlockHelper {
    private MultiBlockHelper() {}

    /**
     * 获取床另一半所在的方向。
     * 其他方块返回 null。
     */
    public static class_2350 getOtherHalfOffset(class_2680 state) {
        // class_2244 states get their direction from class_2244.method_24163; every other state,
        // class_2323 included, gets null.
        if (state.method_26204() instanceof class_2244) {
            return class_2244.method_24163(state);
        }
        // 门的另一半方向不在此计算
        if (state.method_26204() instanceof class_2323) {
            return null;
        }
        return null;
    }

    /**
     * 检测方块是否为多方块结构的一部分。
     */
    public static boolean isMultiBlockPart(class_2680 state) {
        if (state.method_26204() instanceof class_2244) return true;
        if (state.method_26204() instanceof class_2323) return true;
        // 检测双箱的左右半
        if (state.method_28498(class_2281.field_10770)) {
            class_2745 t = state.method_11654(class_2281.field_10770);
            return t == class_2745.field_12574 || t == class_2745.field_12571;
        }
        return false;
    }
}
