// Stand-in for Minecraft's ServerPlayerEntity (class_3222): not the game.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) { super(world); }
}
