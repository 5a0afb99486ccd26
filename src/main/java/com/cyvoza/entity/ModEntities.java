/*
 * Registers the two mod entity types when the class loads, both under the mod namespace and with
 * registry keys that match their ids. Each has its own box size and tracking settings, and
 * register() only logs, since calling it is what loads the class.
 */
package com.cyvoza.entity;

import com.cyvoza.TwoDimensionalFoilMod;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {
    /**
     * Built with a 0.5 by 0.1 box, tracking range 256 and update interval 20.
     */
    public static final class_1299<TwoDimensionalFoilEntity> TWO_DIMENSIONAL_FOIL_ENTITY = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("two-dimensional-foil", "two_dimensional_foil"),
        class_1299.class_1300.<TwoDimensionalFoilEntity>method_5903(TwoDimensionalFoilEntity::new, class_1311.field_17715)
            .method_17687(0.5f, 0.1f)
            .method_27299(256)
            .method_27300(20)
            .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("two-dimensional-foil", "two_dimensional_foil")))
    );

    /**
     * The 1x1 box is only the type default; FlatDecalEntity swaps it for its synced width after
     * spawning and whenever that width changes.
     */
    public static final class_1299<FlatDecalEntity> FLAT_DECAL = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("two-dimensional-foil", "flat_decal"),
        class_1299.class_1300.<FlatDecalEntity>method_5903(FlatDecalEntity::new, class_1311.field_17715)
            .method_17687(1f, 1f)
            .method_27299(128)
            .method_27300(10)
            .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("two-dimensional-foil", "flat_decal")))
    );

    public static void register() {
        TwoDimensionalFoilMod.LOGGER.info("二向箔实体和二维化地面贴图已注册");
    }
}
