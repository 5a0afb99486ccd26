/*
 * Draws the foil entity as a one-block square sheet with the iron block sprite, centred on the
 * entity and 0.001 above it. method_62354 copies countdown, detonation and ripple values into the
 * state; method_3936 turns them into a tint, an alpha from computeAlpha and a render layer. Before
 * detonation the sheet fades as the countdown runs down and flashes once it drops below 20; after
 * detonation it blinks between two alphas. Both faces are emitted so the sheet shows from above
 * and below.
 */
package com.cyvoza.entity.renderer;

import com.cyvoza.entity.TwoDimensionalFoilEntity;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class TwoDimensionalFoilEntityRenderer
        extends class_897<TwoDimensionalFoilEntity, TwoDimensionalFoilEntityRenderState> {

    /**
     * Looked up in the atlas class_1059.field_5275 on every draw; the sprite's min and max U and V
     * limit the quad to that sprite's region of the atlas.
     */
    private static final class_2960 IRON_BLOCK_TEXTURE = class_2960.method_60656("block/iron_block");

    public TwoDimensionalFoilEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public TwoDimensionalFoilEntityRenderState method_55269() {
        return new TwoDimensionalFoilEntityRenderState();
    }

    @Override
    public void method_62354(TwoDimensionalFoilEntity entity,
                             TwoDimensionalFoilEntityRenderState state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.countdown = entity.getCountdown();
        state.totalCountdown = entity.getTotalCountdown();
        state.detonated = entity.isDetonated();
        state.rippleProgress = entity.getRippleProgress();
        state.rippleSteps = entity.getRippleSteps();
    }

    @Override
    public void method_3936(TwoDimensionalFoilEntityRenderState state,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // With this shift the quad's corner coordinates 0 and 1 land at -0.5 and 0.5 around the
        // entity.
        matrices.method_22904(-0.5, 0, -0.5); // Center on entity pos

        // Get the iron block texture sprite for UVs
        class_1058 ironBlockSprite = class_310.method_1551()
                .method_1549(class_1059.field_5275)
                .apply(IRON_BLOCK_TEXTURE);

        float minU = ironBlockSprite.method_4594(); // getMinU
        float maxU = ironBlockSprite.method_4577(); // getMaxU
        float minV = ironBlockSprite.method_4593(); // getMinV
        float maxV = ironBlockSprite.method_4575(); // getMaxV

        // Flat quad at Y=0.001 (just above the entity position)
        float y = 0.001f;

        // Determine transparency
        int baseAlpha = computeAlpha(state);

        // Detonation flash — use bright tint
        boolean emissive = state.detonated && state.rippleProgress < 5;
        // Tint is (255, 240, 200) while detonated with rippleProgress below 5, otherwise (220,
        // 230, 240).
        int r = emissive ? 255 : 220;
        int g = emissive ? 240 : 230;
        int b = emissive ? 200 : 240;

        // Use translucent layer for transparency, or solid layer otherwise
        class_1921 layer = baseAlpha < 255
                ? class_1921.method_23583()
                : class_1921.method_23577();

        // Only an alpha of exactly 255 picks the solid layer, so a detonated foil switches layer
        // as computeAlpha alternates between 255 and 80.
        class_4588 vertexConsumer = vertexConsumers.getBuffer(layer);

        // Top face (facing up) — 4 vertices for a quad
        vertexConsumer.method_56824(matrices.method_23760(), 0, y, 0)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(minU, minV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, 1, 0);

        // Top face corners run (0,0), (1,0), (1,1), (0,1) in x and z with an upward normal; U
        // follows x and V follows z across the sprite's range.
        vertexConsumer.method_56824(matrices.method_23760(), 1, y, 0)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(maxU, minV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, 1, 0);

        vertexConsumer.method_56824(matrices.method_23760(), 1, y, 1)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(maxU, maxV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, 1, 0);

        vertexConsumer.method_56824(matrices.method_23760(), 0, y, 1)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(minU, maxV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, 1, 0);

        // Bottom face (facing down) — reverse winding
        vertexConsumer.method_56824(matrices.method_23760(), 0, y, 0)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(minU, minV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, -1, 0);

        // The bottom face visits the same corners in reverse, (0,0), (0,1), (1,1), (1,0), with a
        // downward normal, so its opposite winding faces down.
        vertexConsumer.method_56824(matrices.method_23760(), 0, y, 1)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(minU, maxV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, -1, 0);

        vertexConsumer.method_56824(matrices.method_23760(), 1, y, 1)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(maxU, maxV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, -1, 0);

        vertexConsumer.method_56824(matrices.method_23760(), 1, y, 0)
                .method_1336(r, g, b, baseAlpha)
                .method_22913(maxU, minV)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(matrices.method_23760(), 0, -1, 0);

        matrices.method_22909();
    }

    /**
     * Result drives both vertex alpha and layer choice. After detonation the countdown is ignored:
     * world time from method_8510 modulo 4 gives 255 for remainders 0 and 1, and 80 for 2 and 3.
     */
    private int computeAlpha(TwoDimensionalFoilEntityRenderState state) {
        if (state.detonated) {
            // Blink after detonation
            long time = class_310.method_1551().field_1687.method_8510();
            return (time % 4 < 2) ? 255 : 80;
        }

        // Before detonation: fade from 255 towards 50 as the countdown runs out
        float fraction = 1.0f - ((float) state.countdown / state.totalCountdown);
        // With totalCountdown 1200, countdown 1200 gives 255, 600 gives 152 (152.5 truncated) and
        // 0 gives 50.
        int baseAlpha = (int) (255.0f - fraction * 205.0f);

        // Flash during the last second
        if (state.countdown < 20) {
            long time = class_310.method_1551().field_1687.method_8510();
            int flash = (time % 4 < 2) ? 200 : 0;
            // The bright half of the cycle adds 100 and the dark half subtracts 100, then the
            // result is clamped; countdown 10 of 1200 fades to 51, so it alternates 151 and 0.
            baseAlpha = Math.clamp(baseAlpha + flash - 100, 0, 255);
        }

        return baseAlpha;
    }
}
