// Stand-in for Minecraft's Bootstrap (class_2966): not the game. Registers the vanilla content the jobs need.
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    public static void initialize() {
        if (initialized) return;
        initialized = true;
        class_2246.field_10124.method_9564();
        class_3417.field_14703.id();
        class_1299.PLAYER.getDimensions();
        class_1959.PLAINS.hashCode();
    }
}
