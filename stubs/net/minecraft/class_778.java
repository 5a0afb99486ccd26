// Stand-in for Minecraft's BlockModelRenderer (class_778): not the game.
package net.minecraft;

public class class_778 {
    /** Full light: no lighting is computed. */
    public static final int FULL_LIGHT = 0xF000F0;

    public void method_3374(class_1920 world, class_1087 model, class_2680 state, class_2338 pos, class_4587 matrices,
                            class_4588 consumer, boolean cull, class_5819 random, long seed, int overlay) {
        model.emit(matrices.method_23760(), consumer, FULL_LIGHT, overlay);
    }
}
