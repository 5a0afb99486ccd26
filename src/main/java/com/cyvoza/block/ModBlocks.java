/*
 * Declares the registry key and the single block instance for id "flattened_block" in the
 * "two-dimensional-foil" namespace, and adds it to the block registry when register() is called.
 */
package com.cyvoza.block;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * 注册 two-dimensional-foil 模组的所有方块:
 * <ul>
 *   <li>"flattened_block" — 用于已压扁方块外观和行为的方块</li>
 * </ul>
 */
public class ModBlocks {

    public static final class_5321<class_2248> FLATTENED_BLOCK_KEY = key("flattened_block");
    /**
     * Built at class load from settings tied to FLATTENED_BLOCK_KEY; the final setting returns 3
     * for every state.
     */
    public static final class_2248 FLATTENED_BLOCK = new FlattenedBlock(class_4970.class_2251.method_9637()
            .method_63500(FLATTENED_BLOCK_KEY)
            .method_31710(class_3620.field_16008)
            .method_22488()
            .method_51369()
            .method_36557(0.5f)
            .method_9631(state -> 3));

    private static class_5321<class_2248> key(String name) {
        return class_5321.method_29179(class_7924.field_41254,
                class_2960.method_60655("two-dimensional-foil", name));
    }

    /**
     * Adds the already built instance under FLATTENED_BLOCK_KEY to class_7923.field_41175.
     */
    public static void register() {
        class_2378.method_39197(class_7923.field_41175, FLATTENED_BLOCK_KEY, FLATTENED_BLOCK);
    }
}
