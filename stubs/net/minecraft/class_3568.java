// Stand-in for Minecraft's LightingProvider (class_3568): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3568 {
    public final List<class_2338> checked = new ArrayList<>();

    /**
     * Only records the position; no light is computed.
     */
    public void method_15513(class_2338 pos) { checked.add(pos.toImmutable()); }
}
