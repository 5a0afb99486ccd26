// Stand-in for Jade's Tooltip: not Jade.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;
import snownee.jade.api.ITooltip;

public class Tooltip implements ITooltip {
    private final List<class_2561> lines = new ArrayList<>();

    @Override
    public void clear() { lines.clear(); }

    @Override
    public void add(class_2561 line) { lines.add(line); }

    public List<class_2561> lines() { return lines; }
}
