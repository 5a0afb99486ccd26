// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): not the game.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
        private final class_776 renderManager = new class_776();

        public class_776 method_32141() { return renderManager; }
    }
}
