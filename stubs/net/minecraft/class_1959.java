// Stand-in for Minecraft's Biome (class_1959): not the game.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_1959 {
    public static final class_1959 PLAINS = class_2378.method_10230(class_7923.BIOME, class_2960.method_60654("minecraft:plains"), new class_1959());
    /**
     * An unknown id decodes to a null entry here; the game's codec gives an error instead.
     */
    public static final Codec<class_6880<class_1959>> field_24677 = Codec.STRING.xmap(
            id -> class_7923.BIOME.getEntry(class_2960.method_60654(id)),
            entry -> class_7923.BIOME.method_10221(entry.comp_349()).toString());
}
