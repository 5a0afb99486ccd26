// Stand-in for Minecraft's ItemGroup (class_1761): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_7913 b) {
        this.icon = b.icon;
        this.entries = b.entries;
    }

    public class_1799 getIcon() { return icon.get(); }

    /**
     * The stacks are rebuilt from the entries on every call, where the game returns stacks filled
     * by an earlier update.
     */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, e) -> {};

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }

        /**
         * The display name is dropped here.
         */
        public class_7913 method_47321(class_2561 displayName) { return this; }

        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }

        public class_1761 method_47324() { return new class_1761(this); }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public record class_8128() {}
}
