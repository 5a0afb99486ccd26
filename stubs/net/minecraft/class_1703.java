// Stand-in for Minecraft's ScreenHandler (class_1703): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public int contentUpdates;

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /**
     * Only counts calls here; the game also syncs changed slots to clients.
     */
    public void method_7623() { contentUpdates++; }
}
