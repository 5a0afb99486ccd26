// Stand-in for Minecraft's VerticalBlockSample (class_4966): not the game.
package net.minecraft;

public class class_4966 {
    public final int bottomY;
    public final class_2680[] states;

    public class_4966(int bottomY, class_2680[] states) {
        this.bottomY = bottomY;
        this.states = states;
    }
}
