// Stand-in for Minecraft's BlockHitResult (class_3965): not the game.
package net.minecraft;

/**
 * The constructor's boolean marks a miss here, but in the game it marks a hit inside the block.
 */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean missed) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
        this.missed = missed;
    }

    public static class_3965 createMissed(class_243 pos, class_2350 side, class_2338 blockPos) {
        return new class_3965(pos, side, blockPos, true);
    }

    public class_2338 method_17777() { return blockPos; }

    public class_2350 method_17780() { return side; }

    @Override public class_239.class_240 method_17783() { return missed ? class_240.field_1333 : class_240.BLOCK; }
}
