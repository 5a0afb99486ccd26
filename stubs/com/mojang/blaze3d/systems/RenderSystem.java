// Stand-in for Blaze3D's RenderSystem: not the game.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    /**
     * This returns a copy, while Blaze3D returns its live array.
     */
    public static float[] getShaderColor() { return shaderColor.clone(); }
}
