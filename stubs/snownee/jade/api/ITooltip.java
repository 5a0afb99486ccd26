// Stand-in for Jade's ITooltip: not Jade.
package snownee.jade.api;

import net.minecraft.class_2561;

public interface ITooltip {
    void clear();

    void add(class_2561 line);
}
