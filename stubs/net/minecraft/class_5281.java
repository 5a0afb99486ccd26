// Stand-in for Minecraft's StructureWorldAccess (class_5281): not the game.
package net.minecraft;

public class class_5281 {
}
