// Stand-in for Minecraft's EntityAttributes (class_5134): not the game.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = class_6880.of(new class_1320("max_health", 20.0));
    public static final class_6880<class_1320> field_23718 = class_6880.of(new class_1320("knockback_resistance", 0.0));
}
