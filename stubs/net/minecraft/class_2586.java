// Stand-in for Minecraft's BlockEntity (class_2586): not the game.
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    /** Set by markDirty. */
    public boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11867 = pos.toImmutable();
        this.cachedState = state;
    }

    public class_1937 method_10997() { return field_11863; }
    public void setWorld(class_1937 world) { field_11863 = world; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public void setCachedState(class_2680 state) { cachedState = state; }
    /**
     * This only sets the flag; the game's markDirty also marks the chunk for saving when a world
     * is set.
     */
    public void method_5431() { dirty = true; }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}
    public void read(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }

    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    /** As the game: a block entity sends no update packet unless it says so. */
    public class_2596<class_2602> method_38235() { return null; }

    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }
}
