/*
 * Draws a FlatDecalEntity lying on the ground in one of three modes picked by decalType: an item
 * turned flat, a mob copy squashed to almost no height, or a textured rectangle. method_55269
 * supplies an empty state, method_62354 fills it from the entity and builds the mob copy for mob
 * decals, and method_3936 then draws from that state alone. Every transform in method_3936 lies
 * between method_22903 and method_22909, so none carries over to later draws.
 */
package com.cyvoza.entity.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.cyvoza.entity.FlatDecalEntity;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.minecraft.class_918;

import org.joml.Quaternionf;

public class FlatDecalEntityRenderer
        extends class_897<FlatDecalEntity, FlatDecalEntityRenderState> {

    public FlatDecalEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public FlatDecalEntityRenderState method_55269() {
        return new FlatDecalEntityRenderState();
    }

    /**
     * Runs the base fill first, then copies the decal fields. For a mob decal it also tries to
     * build a live copy of the mob; if the id is null or unknown, there is no client world,
     * creation returns null or anything throws, mobDummy is not set and method_3936 draws the
     * decal as an image instead.
     */
    @Override
    public void method_62354(FlatDecalEntity entity, FlatDecalEntityRenderState state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.decalType = entity.getDecalType();
        state.itemStack = entity.getItemStack();
        state.texture = entity.getTextureId();
        state.width = entity.getDecalWidth();
        state.height = entity.getDecalHeight();
        state.entityNbt = entity.getEntityNbt();
        state.hurtTime = entity.field_6235;

        // Create mob dummy if needed
        if (entity.getDecalType() == FlatDecalEntity.TYPE_MOB) {
            class_2960 id = entity.getEntityTypeId();
            if (id != null) {
                class_1299<?> type = class_7923.field_41177.method_63535(id);
                class_1937 world = class_310.method_1551().field_1687;
                if (type != null && world != null) {
                    try {
                        class_1297 dummy = type.method_5883(world, class_3730.field_16459);
                        if (dummy != null) {
                            class_2487 nbt = entity.getEntityNbt();
                            // NBT is loaded only if present and non-empty, and method_5814 runs
                            // after it so the decal entity's coordinates are the last position
                            // applied to the copy.
                            if (nbt != null && !nbt.method_33133()) {
                                dummy.method_5651(nbt);
                            }
                            dummy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
                            state.mobDummy = dummy;
                        }
                    } catch (Exception ignored) {}
                }
            }
        }
    }

    /**
     * A TYPE_MOB state with no mobDummy fails the second test and reaches the image branch, which
     * draws state.texture if one is set and otherwise nothing.
     */
    @Override
    public void method_3936(FlatDecalEntityRenderState state, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
        matrices.method_22903();

        if (state.decalType == FlatDecalEntity.TYPE_ITEM) {
            // Item rendering
            if (state.itemStack != null && !state.itemStack.method_7960()) {
                // The lift comes before the turn, so it raises the item along the entity's
                // vertical axis.
                matrices.method_22904(0, 0.05, 0);
                // Rotate so the item lies flat (like on the ground)
                matrices.method_22907(new Quaternionf().rotateX((float) Math.PI / 2));
                // Coming after the quarter turn about X, this scale squashes the item's own depth
                // axis, which the turn made vertical, to 5%.
                matrices.method_22905(1.0f, 1.0f, 0.05f); // flatten depth

                class_310 mc = class_310.method_1551();
                class_918 itemRenderer = mc.method_1480();
                itemRenderer.method_23178(state.itemStack, class_811.field_4318,
                        light, class_4608.field_21444, matrices,
                        vertexConsumers, mc.field_1687, 0);
            }
        } else if (state.decalType == FlatDecalEntity.TYPE_MOB && state.mobDummy != null) {
            // Mob rendering — render a 3D model but flattened against the ground
            class_1297 dummy = state.mobDummy;
            // The copy is drawn by the renderer the dispatcher picks for it, using a fresh state
            // from that renderer filled at tickDelta 0, not the decal's state.
            class_898 dispatcher = class_310.method_1551().method_1561();
            class_897<class_1297, class_10017> renderer =
                    (class_897<class_1297, class_10017>) dispatcher.method_3953(dummy);
            class_10017 rs = renderer.method_55269();
            renderer.method_62354(dummy, rs, 0f);

            // Position: slightly above ground
            matrices.method_22904(0, 0.02, 0);

            // Get facing rotation from NBT
            class_2487 nbt = state.entityNbt;
            // Facing comes from the first float in the NBT Rotation list; a missing tag or an
            // empty list keeps the default facing, and the later Y scale of 0.005 flattens the
            // model either way.
            if (nbt != null && nbt.method_10545("Rotation")) {
                class_2499 rotList = nbt.method_10554("Rotation", 5); // FLOAT = 5
                if (rotList.size() >= 1) {
                    // Example: yaw 90 turns by -90 + 180 = 90 degrees about Y; yaw 0 gives a half
                    // turn.
                    float yaw = rotList.method_10604(0);
                    // Rotate to the stored yaw
                    matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(-yaw + 180.0f)));
                }
            }

            // Flatten to decal-like appearance, vertically minimal
            matrices.method_22905(1.0f, 0.005f, 1.0f);

            // Damage flash
            if (state.hurtTime > 0) {
                // The tint goes on the global shader color, so it is set back to white after the
                // mob draw to keep later draws untinted.
                RenderSystem.setShaderColor(1.0f, 0.3f, 0.3f, 1.0f);
            }
            renderer.method_3936(rs, matrices, vertexConsumers, light);
            if (state.hurtTime > 0) {
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        } else {
            // Image rendering — flat quad on ground
            class_2960 texture = state.texture;
            if (texture != null) {
                int w = state.width;
                int h = state.height;

                // Translate then scale maps the unit quad to a w by h rectangle centred on the
                // entity and 0.02 up; w = 3, h = 2 spans x -1.5 to 1.5 and z -1 to 1.
                matrices.method_22904(-w / 2.0, 0.02, -h / 2.0);
                matrices.method_22905(w, 1.0f, h);

                class_1921 rl = class_1921.method_23578(texture);
                class_4588 vc = vertexConsumers.getBuffer(rl);

                // Corners run (0,0), (1,0), (1,1), (0,1) in x and z with matching UVs, so the
                // whole texture stretches over the rectangle in opaque white; only this one face
                // is emitted.
                vc.method_56824(matrices.method_23760(), 0, 0, 0)
                        .method_39415(0xFFFFFFFF)
                        .method_22913(0, 0)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_22914(0, 1, 0);

                vc.method_56824(matrices.method_23760(), 1, 0, 0)
                        .method_39415(0xFFFFFFFF)
                        .method_22913(1, 0)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_22914(0, 1, 0);

                vc.method_56824(matrices.method_23760(), 1, 0, 1)
                        .method_39415(0xFFFFFFFF)
                        .method_22913(1, 1)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_22914(0, 1, 0);

                vc.method_56824(matrices.method_23760(), 0, 0, 1)
                        .method_39415(0xFFFFFFFF)
                        .method_22913(0, 1)
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_22914(0, 1, 0);
            }
        }

        // Matches the method_22903 at the start on every branch, including those that drew
        // nothing.
        matrices.method_22909();
    }
}
