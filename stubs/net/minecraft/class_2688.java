// Stand-in for Minecraft's State (class_2688): not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_2688<O, S extends class_2688<O, S>> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    List<S> all = List.of();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = entries;
    }

    public Map<class_2769<?>, Comparable<?>> getEntries() { return entries; }

    public boolean method_28498(class_2769<?> property) { return entries.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!method_28498(property)) throw new IllegalArgumentException("No property " + property.getName() + " in " + this);
        return (T) entries.get(property);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!method_28498(property) || !property.getValues().contains(value))
            throw new IllegalArgumentException("Cannot set " + property.getName() + "=" + value + " on " + this);
        Map<class_2769<?>, Comparable<?>> wanted = new HashMap<>(entries);
        wanted.put(property, value);
        return all.stream().filter(s -> s.getEntries().equals(wanted)).findFirst().orElseThrow();
    }
}
