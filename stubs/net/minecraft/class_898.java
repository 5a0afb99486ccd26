// Stand-in for Minecraft's EntityRenderDispatcher (class_898): not the game.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    /** The registered renderer of the entity's type, else a box of the entity's size. */
    public class_897<?, ?> method_3953(class_1297 entity) {
        class_5617<?> factory = EntityRendererRegistry.get(entity.method_5864());
        // A new renderer is built on each call, and unregistered types fall back to a box; the
        // game looks up renderers it built once.
        return factory != null ? factory.create(new class_5617.class_5618()) : box(entity.method_18377(entity.method_18376()));
    }

    private static class_897<class_1297, class_10017> box(class_4048 size) {
        float w = size.comp_2185(), h = size.comp_2186();
        return new class_897<>(new class_5617.class_5618()) {
            @Override
            public class_10017 method_55269() { return new class_10017(); }

            @Override
            public void method_3936(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
                matrices.method_22903();
                matrices.method_22904(-w / 2, 0, -w / 2);
                matrices.method_22905(w, h, w);
                new class_1087(new class_1058(class_2960.method_60656("missingno"))).emit(matrices.method_23760(),
                        vertexConsumers.getBuffer(class_1921.method_23577()), light, class_4608.field_21444);
                matrices.method_22909();
            }
        };
    }
}
