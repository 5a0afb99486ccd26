// Stand-in for Minecraft's AbstractBlock (class_4970): not the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    protected class_2464 method_9604(class_2680 state) { return settings.air ? class_2464.field_11455 : class_2464.field_11458; }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.air ? class_259.method_1073() : class_259.fullCube();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    protected class_265 method_9571(class_2680 state) { return settings.opaque ? class_259.fullCube() : class_259.method_1073(); }

    protected class_2498 method_9573(class_2680 state) { return settings.sounds; }

    public static class class_2251 {
        class_5321<class_2248> key;
        class_3620 mapColor = class_3620.field_16008;
        boolean opaque = true, solid, air;
        float hardness;
        ToIntFunction<class_2680> luminance = s -> 0;
        class_2498 sounds = class_2498.STONE;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_63500(class_5321<class_2248> key) { this.key = key; return this; }
        public class_2251 method_31710(class_3620 color) { mapColor = color; return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_51369() { solid = true; return this; }
        public class_2251 method_36557(float h) { hardness = h; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> f) { luminance = f; return this; }
        class_2251 air() { air = true; opaque = false; return this; }
        class_2251 sounds(class_2498 group) { sounds = group; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        private class_2680 self() { return (class_2680) this; }
        public class_2248 method_26204() { return owner; }
        public boolean method_26215() { return owner.settings.air; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_26225() { return owner.settings.opaque; }
        public boolean method_26234(class_1922 world, class_2338 pos) { return owner.settings.opaque; }
        public class_2498 method_26231() { return owner.method_9573(self()); }
        public int getLuminance() { return owner.settings.luminance.applyAsInt(self()); }

        /**
         * The fluid comes from a fixed list of blocks and the waterlogged property here, not from
         * each block's own fluid state as in the game.
         */
        public class_3610 method_26227() {
            if (owner == class_2246.field_10164) return class_3610.LAVA;
            boolean wet = owner == class_2246.field_10382 || owner == class_2246.field_10422
                    || method_28498(class_2741.field_12508) && method_11654(class_2741.field_12508);
            return wet ? class_3610.WATER : class_3610.EMPTY;
        }

        /**
         * This seed formula is the stub's own; the game derives the rendering seed from a
         * different hash of the position.
         */
        public long method_26190(class_2338 pos) {
            long h = pos.method_10263() * 73856093L ^ pos.method_10264() * 19349663L ^ pos.method_10260() * 83492791L;
            return (h * 0x9E3779B97F4A7C15L) >>> 16;
        }

        @Override
        public String toString() {
            StringJoiner j = new StringJoiner(",", "[", "]").setEmptyValue("");
            getEntries().forEach((p, v) -> j.add(p.getName() + "=" + p.nameOf(v)));
            return owner.id() + j.toString();
        }
    }
}
