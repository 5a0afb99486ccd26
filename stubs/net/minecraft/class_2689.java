// Stand-in for Minecraft's StateManager (class_2689): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final List<S> states;

    class_2689(List<S> states) { this.states = states; }

    public List<S> method_11662() { return states; }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new TreeMap<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... props) {
            // A second property with the same name replaces the first here, whereas the game's
            // builder throws on a duplicate.
            for (class_2769<?> p : props) properties.put(p.getName(), p);
            return this;
        }

        /** Every combination of the property values, properties ordered by name. */
        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            List<Map<class_2769<?>, Comparable<?>>> combos = List.of(new LinkedHashMap<>());
            for (class_2769<?> p : properties.values()) {
                List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<class_2769<?>, Comparable<?>> m : combos) {
                    for (Comparable<?> v : p.getValues()) {
                        Map<class_2769<?>, Comparable<?>> c = new LinkedHashMap<>(m);
                        c.put(p, v);
                        next.add(c);
                    }
                }
                combos = next;
            }
            List<S> states = combos.stream().map(m -> factory.apply(owner, Collections.unmodifiableMap(m))).toList();
            for (S s : states) s.all = states;
            return new class_2689<>(states);
        }
    }
}
