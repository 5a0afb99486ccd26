/*
 * Declares the foil item under the identifier two-dimensional-foil:two_dimensional_foil, with
 * stacks of up to 16. register() adds it to the item registry.
 */
package com.cyvoza.item;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * The key has to come before the item, because static fields are set in order and the item's
     * settings read this key.
     */
    public static final class_5321<class_1792> TWO_DIMENSIONAL_FOIL_KEY = key("two_dimensional_foil");

    /**
     * The settings get the same key that register() uses, so both refer to one identifier.
     */
    public static final class_1792 TWO_DIMENSIONAL_FOIL = new TwoDimensionalFoilItem(
            new class_1792.class_1793()
                    .method_63686(TWO_DIMENSIONAL_FOIL_KEY)
                    .method_7889(16)
    );

    private static class_5321<class_1792> key(String name) {
        return class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("two-dimensional-foil", name));
    }

    public static void register() {
        class_2378.method_39197(class_7923.field_41178, TWO_DIMENSIONAL_FOIL_KEY, TWO_DIMENSIONAL_FOIL);
    }
}
