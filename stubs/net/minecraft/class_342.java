// Stand-in for Minecraft's TextFieldWidget (class_342): not the game.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        // No length limit or text filter applies here, unlike the game's text field.
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) { this.listener = listener; }

    public String getText() { return text; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(textRenderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
