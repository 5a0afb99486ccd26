// Stand-in for Minecraft's PlayerInventory (class_1661): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    /** Hotbar 0–8, main inventory 9–35. */
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int selectedSlot;
    public int changeCount;

    public int method_5439() { return main.size(); }

    public class_1799 method_5438(int slot) { return main.get(slot); }

    public void method_5431() { changeCount++; }
}
