// Stand-in for Minecraft's Nameable (class_1275): not the game.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477();

    default class_2561 method_5797() {
        return null;
    }
}
