// Stand-in for Minecraft's ItemRenderer (class_918): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_918 {
    /** Host: the stacks drawn, in order. */
    public final List<class_1799> rendered = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        rendered.add(stack);
    }
}
