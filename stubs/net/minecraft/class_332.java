// Stand-in for Minecraft's DrawContext (class_332): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each string with its position and color in texts instead of drawing anything, unlike the
 * game's DrawContext.
 */
public class class_332 {
    public record DrawnText(String text, int x, int y, int color) {}

    public final List<DrawnText> texts = new ArrayList<>();

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        texts.add(new DrawnText(text, x, y, color));
        return x + renderer.method_1727(text);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_25303(renderer, text.getString(), x, y, color);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }
}
