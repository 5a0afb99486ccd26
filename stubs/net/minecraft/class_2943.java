// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): not the game.
package net.minecraft;

/**
 * Handlers here are empty markers that encode nothing, unlike the game's.
 */
public final class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    public static final class_2941<Float> field_13320 = new class_2941<>() {};
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
    public static final class_2941<String> field_13326 = new class_2941<>() {};
    public static final class_2941<class_1799> field_13322 = new class_2941<>() {};
    public static final class_2941<class_2487> field_13318 = new class_2941<>() {};
}
