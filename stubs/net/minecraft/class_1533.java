// Stand-in for Minecraft's ItemFrameEntity (class_1533): not the game.
package net.minecraft;

public class class_1533 extends class_1297 {
    private class_1799 held = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6940() {
        return held;
    }

    /**
     * The stack is stored as given, where the game stores a copy with a count of one.
     */
    public void setHeldItemStack(class_1799 stack) {
        held = stack;
    }
}
