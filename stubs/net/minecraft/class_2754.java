// Stand-in for Minecraft's EnumProperty (class_2754): not the game.
package net.minecraft;

import java.util.List;
import java.util.Locale;

public final class class_2754<E extends Enum<E>> extends class_2769<E> {
    private class_2754(String name, List<E> values) { super(name, values); }

    /** No values given: all the enum's constants. */
    @SafeVarargs
    public static <E extends Enum<E>> class_2754<E> of(String name, Class<E> type, E... values) {
        return new class_2754<>(name, List.of(values.length == 0 ? type.getEnumConstants() : values));
    }

    @Override
    public String name(E value) { return value.toString().toLowerCase(Locale.ROOT); }
}
