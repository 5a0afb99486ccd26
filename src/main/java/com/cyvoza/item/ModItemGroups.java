/*
 * Builds a creative item group, named two-dimensional-foil:foil_group, that uses the foil item as
 * its icon and holds it as its only entry. register() adds the group to the registry under that
 * key.
 */
package com.cyvoza.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {
    public static final class_5321<class_1761> TWO_FOIL_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688,
                    class_2960.method_60655("two-dimensional-foil", "foil_group"));

    /**
     * The icon and the entries are given as lambdas, so ModItems.TWO_DIMENSIONAL_FOIL is read when
     * they run, not when this field is built.
     */
    public static final class_1761 TWO_FOIL_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.TWO_DIMENSIONAL_FOIL))
            .method_47321(class_2561.method_43471("itemGroup.two-dimensional-foil.group"))
            .method_47317((displayContext, entries) -> {
                entries.method_45421(ModItems.TWO_DIMENSIONAL_FOIL);
            })
            .method_47324();

    public static void register() {
        class_2378.method_39197(class_7923.field_44687, TWO_FOIL_GROUP_KEY, TWO_FOIL_GROUP);
    }
}
