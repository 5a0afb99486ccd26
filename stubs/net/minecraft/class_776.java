// Stand-in for Minecraft's BlockRenderManager (class_776): not the game.
package net.minecraft;

public class class_776 {
    private final class_778 modelRenderer = new class_778();

    /** The unit cube with the sprite block/<block path>. */
    public class_1087 method_3349(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return new class_1087(new class_1058(id == null ? class_2960.method_60656("missingno")
                : class_2960.method_60655(id.method_12836(), "block/" + id.method_12832())));
    }

    public class_778 method_3350() { return modelRenderer; }
}
