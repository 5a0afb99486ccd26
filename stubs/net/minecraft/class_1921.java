// Stand-in for Minecraft's RenderLayer (class_1921): not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    /**
     * Only a name and texture are kept, none of the game's draw state such as vertex format.
     */
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    private static class_1921 of(String name, class_2960 texture) {
        return LAYERS.computeIfAbsent(name + "|" + texture, k -> new class_1921(name, texture));
    }

    public static class_1921 method_23577() { return of("solid", null); }

    public static class_1921 method_23579() { return of("cutout_mipped", null); }

    public static class_1921 method_23581() { return of("cutout", null); }

    public static class_1921 method_23583() { return of("translucent", null); }

    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout_no_cull", texture); }

    public String getName() { return name; }

    @Override
    public String toString() { return texture == null ? name : name + "(" + texture + ")"; }
}
