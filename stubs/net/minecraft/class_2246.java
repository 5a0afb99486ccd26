// Stand-in for Minecraft's Blocks (class_2246): not the game.
package net.minecraft;

import java.util.function.Function;

public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = reg("air", s().air());
    public static final class_2248 field_10543 = reg("void_air", s().air());
    public static final class_2248 field_10243 = reg("cave_air", s().air());
    /**
     * Water, lava and bubble column are plain blocks here, with no fluid level or other properties
     * as the game's blocks have.
     */
    public static final class_2248 field_10382 = reg("water", s().method_22488());
    public static final class_2248 field_10164 = reg("lava", s().method_22488().method_9631(b -> 15));
    public static final class_2248 field_10422 = reg("bubble_column", s().method_22488());
    /**
     * No snowy property, which the game's grass block has.
     */
    public static final class_2248 field_10219 = reg("grass_block", s().sounds(class_2498.GRASS).method_36557(0.6f));
    public static final class_2248 field_10340 = reg("stone", s().method_36557(1.5f));
    public static final class_2248 field_9987 = reg("bedrock", s().method_36557(-1));
    public static final class_2248 field_10499 = reg("barrier", s().method_22488().method_36557(-1));
    public static final class_2248 field_10027 = reg("end_portal", s().method_22488().method_9631(b -> 15));
    public static final class_2248 field_10613 = reg("end_gateway", s().method_22488().method_9631(b -> 15));
    public static final class_2248 field_10316 = reg("nether_portal", s().method_22488().method_9631(b -> 11));
    public static final class_2248 field_10008 = reg("moving_piston", s().method_22488());
    public static final class_2248 field_10379 = reg("piston_head", s().method_22488());
    public static final class_2244 RED_BED = reg("red_bed", class_2244::new, s().method_22488().sounds(class_2498.WOOD));
    public static final class_2323 OAK_DOOR = reg("oak_door", class_2323::new, s().method_22488().sounds(class_2498.WOOD));
    public static final class_2281 CHEST = reg("chest", class_2281::new, s().method_22488().sounds(class_2498.WOOD));

    private static class_4970.class_2251 s() { return class_4970.class_2251.method_9637(); }

    private static class_2248 reg(String name, class_4970.class_2251 settings) { return reg(name, class_2248::new, settings); }

    private static <B extends class_2248> B reg(String name, Function<class_4970.class_2251, B> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(name));
        return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
    }
}
