// Stand-in for Minecraft's PaintingEntity (class_1534): not the game.
package net.minecraft;

public class class_1534 extends class_1297 {
    private class_6880<class_1535> variant = class_6880.of(new class_1535(1, 1, class_2960.method_60656("kebab")));

    public class_1534(class_1299<? extends class_1534> type, class_1937 world) {
        super(type, world);
    }

    public class_6880<class_1535> method_43404() {
        return variant;
    }

    public void setVariant(class_6880<class_1535> variant) {
        this.variant = variant;
    }
}
