// Stand-in for Minecraft's Sprite (class_1058): not the game.
package net.minecraft;

/** A sprite spans the whole texture: UV 0–1. */
public class class_1058 {
    public final class_2960 id;

    public class_1058(class_2960 id) { this.id = id; }

    public float method_4594() { return 0f; }

    public float method_4577() { return 1f; }

    public float method_4593() { return 0f; }

    public float method_4575() { return 1f; }
}
