// Stand-in for Minecraft's PlayerEntity (class_1657): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    public class_1703 field_7512 = new class_1703();
    public final List<class_2561> messages = new ArrayList<>();
    public boolean lastOverlay;

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
        // Slots 0 to 8 are backed by a detached list here, so the armor slots among them do not
        // reflect the armor map, unlike the game's player screen handler.
        List<class_1799> craftingAndArmor = new ArrayList<>(Collections.nCopies(9, class_1799.field_8037));
        for (int i = 0; i < 46; i++) {
            field_7512.field_7761.add(i < 9 ? new class_1735(craftingAndArmor, i)
                    : i < 36 ? new class_1735(inventory.main, i)
                    : i < 45 ? new class_1735(inventory.main, i - 36) : new class_1735(inventory.field_7544, 0));
        }
    }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        lastOverlay = overlay;
    }

    @Override public Iterable<class_1799> method_5661() { return armor.values(); }

    @Override public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.MAINHAND) return inventory.main.get(inventory.selectedSlot);
        if (slot == class_1304.OFFHAND) return inventory.field_7544.get(0);
        return armor.getOrDefault(slot, class_1799.field_8037);
    }

    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.MAINHAND) inventory.main.set(inventory.selectedSlot, stack);
        else if (slot == class_1304.OFFHAND) inventory.field_7544.set(0, stack);
        else armor.put(slot, stack);
    }

    @Override public class_1306 method_6068() { return class_1306.field_6183; }
}
