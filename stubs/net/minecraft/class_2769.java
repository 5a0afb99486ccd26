// Stand-in for Minecraft's Property (class_2769): not the game.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public Collection<T> getValues() { return values; }
    public String name(T value) { return String.valueOf(value); }
    public Optional<T> parse(String text) { return values.stream().filter(v -> name(v).equals(text)).findFirst(); }

    @SuppressWarnings("unchecked")
    String nameOf(Comparable<?> value) { return name((T) value); }

    @Override
    public String toString() { return name + values; }
}
