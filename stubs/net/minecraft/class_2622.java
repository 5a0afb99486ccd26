// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): not the game.
package net.minecraft;

public final class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 be) {
        class_1937 world = be.method_10997();
        return new class_2622(be.method_11016(), be.method_16887(world != null ? world.method_30349() : new class_5455()));
    }

    public class_2338 getPos() { return pos; }
    public class_2487 getNbt() { return nbt; }
}
