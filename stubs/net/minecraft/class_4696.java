// Stand-in for Minecraft's RenderLayers (class_4696): not the game.
package net.minecraft;

public class class_4696 {
    public static class_1921 method_23683(class_2680 state) {
        if (state.method_26225()) return class_1921.method_23577();
        return state.method_26227().method_15769() ? class_1921.method_23581() : class_1921.method_23583();
    }
}
