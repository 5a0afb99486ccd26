// Stand-in for Minecraft's EntityRenderer (class_897): not the game.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected class_897(class_5617.class_5618 ctx) {}

    public abstract S method_55269();

    public void method_62354(T entity, S state, float tickDelta) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
    }

    /**
     * This draws nothing here; the game draws name labels.
     */
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {}
}
