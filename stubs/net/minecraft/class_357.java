// Stand-in for Minecraft's SliderWidget (class_357): not the game.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** Host: a click at (mouseX, mouseY) moves the handle there. */
    public void onClick(double mouseX, double mouseY) {
        double old = field_22753;
        field_22753 = Math.clamp((mouseX - (x + 4)) / (width - 8), 0.0, 1.0);
        if (old != field_22753) method_25344();
        method_25346();
    }

    public double getValue() { return field_22753; }
}
