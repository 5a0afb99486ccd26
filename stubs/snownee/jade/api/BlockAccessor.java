// Stand-in for Jade's BlockAccessor: not Jade.
package snownee.jade.api;

import net.minecraft.class_2586;

public interface BlockAccessor {
    class_2586 getBlockEntity();
}
