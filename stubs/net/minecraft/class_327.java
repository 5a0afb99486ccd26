// Stand-in for Minecraft's TextRenderer (class_327): not the game.
package net.minecraft;

/**
 * Text width here is fixed per character; the game measures each glyph from its font.
 */
public class class_327 {
    /** Every character is 6 pixels wide; formatting codes (§x) take no room. */
    public int method_1727(String text) { return text.replaceAll("§.", "").length() * 6; }
}
