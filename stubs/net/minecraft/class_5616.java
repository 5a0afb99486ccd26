// Stand-in for Minecraft's BlockEntityRendererFactories (class_5616): not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    public static <E extends class_2586> void method_32144(class_2591<? extends E> type, class_5614<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** Host: the factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public static <E extends class_2586> class_5614<E> get(class_2591<E> type) { return (class_5614<E>) FACTORIES.get(type); }
}
