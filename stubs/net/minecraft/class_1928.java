// Stand-in for Minecraft's GameRules (class_1928): not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4312> field_19399 = new class_4313<>("randomTickSpeed", () -> new class_4312(3));
    public static final class_4313<class_4310> field_19396 = new class_4313<>("doDaylightCycle", () -> new class_4310(true));
    public static final class_4313<class_4310> field_19406 = new class_4313<>("doWeatherCycle", () -> new class_4310(true));
    public static final class_4313<class_4310> field_19390 = new class_4313<>("doMobSpawning", () -> new class_4310(true));

    private final Map<class_4313<?>, class_4315> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_4315> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    public static final class class_4313<T extends class_4315> {
        public final String name;
        private final Supplier<T> factory;

        public class_4313(String name, Supplier<T> factory) {
            this.name = name;
            this.factory = factory;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public abstract static class class_4315 {
    }

    public static class class_4310 extends class_4315 {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        /**
         * The server is ignored here and in the integer rule, so no change callback runs as it
         * does in the game.
         */
        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }

    public static class class_4312 extends class_4315 {
        private int value;

        public class_4312(int value) {
            this.value = value;
        }

        public void method_35236(int value, MinecraftServer server) {
            this.value = value;
        }

        public int get() {
            return value;
        }
    }
}
