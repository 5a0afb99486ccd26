// Stand-in for Minecraft's ParticleTypes (class_2398): not the game. The mapping names no meaning: named by field.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11207 = new class_2400("field_11207");
    public static final class_2400 field_11208 = new class_2400("field_11208");
    public static final class_2400 field_11214 = new class_2400("field_11214");
    public static final class_2400 field_11215 = new class_2400("field_11215");
}
