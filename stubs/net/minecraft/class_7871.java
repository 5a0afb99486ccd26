// Stand-in for Minecraft's RegistryEntryLookup (class_7871): not the game.
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    Optional<T> getOptional(class_2960 id);
}
