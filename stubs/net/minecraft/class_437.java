// Stand-in for Minecraft's Screen (class_437): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Rendering here draws only the added drawables, while the game's Screen first draws its
 * background.
 */
public abstract class class_437 implements class_364, class_4068 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) { this.title = title; }

    /** Host: what the client does on setScreen. */
    public void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        return method_25429(child);
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 d : drawables) d.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25419() { class_310.method_1551().method_1507(null); }

    public boolean method_25421() { return true; }

    public class_2561 getTitle() { return title; }

    public List<class_364> children() { return children; }
}
