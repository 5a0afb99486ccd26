// Stand-in for Minecraft's EntityType (class_1299): not the game.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = register("player", class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1621> SLIME = register("slime", class_1300.<class_1621>method_5903(class_1621::new, class_1311.MONSTER).method_17687(0.52f, 0.52f));
    public static final class_1299<class_1621> MAGMA_CUBE = register("magma_cube", class_1300.<class_1621>method_5903(class_1621::new, class_1311.MONSTER).method_17687(0.52f, 0.52f));
    public static final class_1299<class_1533> ITEM_FRAME = register("item_frame", class_1300.<class_1533>method_5903(class_1533::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<class_5915> GLOW_ITEM_FRAME = register("glow_item_frame", class_1300.<class_5915>method_5903(class_5915::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<class_1534> PAINTING = register("painting", class_1300.<class_1534>method_5903(class_1534::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<class_1542> ITEM = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1303> EXPERIENCE_ORB = register("experience_orb", class_1300.<class_1303>method_5903(class_1303::new, class_1311.field_17715).method_17687(0.5f, 0.5f));

    private final class_4049<T> factory;
    private final class_4048 dimensions;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_4049<T> factory, class_4048 dimensions, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_1300<T> builder) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_10230(class_7923.field_41177, id,
                builder.method_5905(class_5321.method_29179(class_7924.field_41266, id)));
    }

    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    public String method_5882() {
        class_2960 id = key.getValue();
        return "entity." + id.method_12836() + "." + id.method_12832();
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private class_4048 dimensions = class_4048.method_18384(0.6f, 1.8f);

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped here, while the game keeps it on the type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            dimensions = class_4048.method_18384(width, height);
            return this;
        }

        /**
         * Tracking range and interval are ignored here, while the game stores them for entity
         * tracking.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, dimensions, key);
        }
    }
}
