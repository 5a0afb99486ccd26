// Stand-in for Minecraft's Registries (class_7923): not the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.HashMap;
import java.util.Map;

/**
 * Includes a biome registry, which the game keeps only among dynamic registries, not in this
 * static set.
 */
public final class class_7923 {
    static final Map<class_5321<?>, class_2378<?>> ALL = new HashMap<>();
    public static final class_2378<class_2248> field_41175 = of("block");
    public static final class_2378<class_1792> field_41178 = of("item");
    public static final class_2378<class_1299<?>> field_41177 = of("entity_type");
    public static final class_2378<class_2591<?>> field_41181 = of("block_entity_type");
    public static final class_2378<class_1761> field_44687 = of("item_group");
    public static final class_2378<class_9331<?>> field_49658 = of("data_component_type");
    public static final class_2378<class_3414> field_41172 = of("sound_event");
    public static final class_2378<MapCodec<? extends class_2794>> field_41157 = of("worldgen/chunk_generator");
    public static final class_2378<class_1959> BIOME = of("worldgen/biome");

    private class_7923() {}

    private static <T> class_2378<T> of(String path) {
        class_5321<class_2378<T>> key = class_5321.ofRegistry(class_2960.method_60656(path));
        class_2378<T> r = new class_2378<>(key);
        ALL.put(key, r);
        return r;
    }
}
