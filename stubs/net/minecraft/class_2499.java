// Stand-in for Minecraft's NbtList (class_2499): not the game.
package net.minecraft;

public class class_2499 extends java.util.ArrayList<class_2520> implements class_2520 {
    @Override public class_2499 copy() {
        class_2499 list = new class_2499();
        for (class_2520 e : this) list.add(e.copy());
        return list;
    }
    public float method_10604(int i) { return i < size() && get(i) instanceof class_2494 f ? f.floatValue() : 0f; }
}
