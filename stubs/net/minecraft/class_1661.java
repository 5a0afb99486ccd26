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

    /** Main 0–35, armour 36–39 (empty here), off hand 40, as the game numbers them. */
    public int method_5439() { return main.size() + 4 + field_7544.size(); }

    public class_1799 method_5438(int slot) {
        if (slot < main.size()) return main.get(slot);
        return slot < main.size() + 4 ? class_1799.field_8037 : field_7544.get(slot - main.size() - 4);
    }

    public void method_5431() { changeCount++; }
}
