// Stand-in for Minecraft's BooleanProperty (class_2746): not the game.
package net.minecraft;

import java.util.List;

public final class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) { super(name, List.of(false, true)); }

    public static class_2746 of(String name) { return new class_2746(name); }
}
