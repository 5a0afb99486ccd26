// Stand-in for Minecraft's RegistryEntry (class_6880): not the game.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();
    static <T> class_6880<T> of(T value) { return () -> value; }
}
