// Stand-in for Minecraft's BlockEntityType (class_2591): not the game. Block entities are made by their block (class_2343).
package net.minecraft;

public final class class_2591<T extends class_2586> {
}
