// Stand-in for Minecraft's NbtFloat (class_2494): not the game.
package net.minecraft;

public record class_2494(float floatValue) implements class_2520 {
    public static class_2494 method_23244(float value) { return new class_2494(value); }
    @Override public class_2494 copy() { return this; }
}
