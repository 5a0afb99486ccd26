// Stand-in for Minecraft's Registry (class_2378): not the game.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public class class_2378<T> implements class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }
    public static <V, T extends V> T method_10230(class_2378<V> r, class_2960 id, T value) {
        // Registering an id or value a second time overwrites the earlier entry here, while the
        // game's registry throws on a duplicate.
        r.entries.put(id, class_6880.of(value));
        r.ids.put(value, id);
        return value;
    }
    public static <V, T extends V> T method_39197(class_2378<V> r, class_5321<V> key, T value) {
        return method_10230(r, key.getValue(), value);
    }
    public Stream<T> method_10220() { return entries.values().stream().map(class_6880::comp_349); }
    public class_2960 method_10221(T value) { return ids.get(value); }
    public T method_63535(class_2960 id) { return getOptional(id).orElse(null); }
    @Override public Optional<T> getOptional(class_2960 id) { return Optional.ofNullable(entries.get(id)).map(class_6880::comp_349); }
    public class_6880<T> getEntry(class_2960 id) { return entries.get(id); }
    public int size() { return entries.size(); }
    public class_5321<? extends class_2378<T>> getKey() { return key; }
}
