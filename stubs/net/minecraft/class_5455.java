// Stand-in for Minecraft's DynamicRegistryManager (class_5455): not the game.
package net.minecraft;

/**
 * Serves only the static registries in class_7923.ALL, not dynamic ones.
 */
public class class_5455 implements class_7225.class_7874 {
    @Override @SuppressWarnings("unchecked")
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
        class_2378<?> registry = class_7923.ALL.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry " + key);
        return (class_7225.class_7226<T>) registry;
    }
}
