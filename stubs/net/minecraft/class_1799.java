// Stand-in for Minecraft's ItemStack (class_1799): not the game.
package net.minecraft;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * This stub's item stack carries no components from its item. The game's stack also reads its
 * item's default components.
 */
public final class class_1799 {
    private static final class_1792 AIR = new class_1792(new class_1792.class_1793()
            .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60656("air"))));
    public static final class_1799 field_8037 = new class_1799(AIR, 0);
    private final class_1792 item;
    private int count;
    /**
     * Starts empty. The game's stack also reads its item's default components, so lookups here
     * fall back where the game would find a value.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) { this.item = item.asItem(); this.count = count; }

    public class_1792 method_7909() { return method_7960() ? AIR : item; }

    public int getCount() { return method_7960() ? 0 : count; }

    public boolean method_7960() { return this == field_8037 || item == AIR || count <= 0; }

    public void method_7934(int amount) { count -= amount; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Ignores a custom name component, which the game's stack would show.
     */
    public class_2561 method_7964() { return class_2561.method_43471(method_7909().getTranslationKey()); }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }

    /**
     * Ints stay ints and other values become strings, not each type's codec output; an empty stack
     * writes as air with count 0, where the game throws.
     */
    public class_2520 method_57358(class_7225.class_7874 lookup) {
        class_2487 nbt = new class_2487(), comps = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909())));
        nbt.method_10569("count", getCount());
        components.forEach((type, value) -> {
            String key = String.valueOf(class_7923.field_49658.method_10221(type));
            if (value instanceof Integer i) comps.method_10569(key, i);
            else comps.method_10582(key, String.valueOf(value));
        });
        nbt.method_10566("components", comps);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 lookup, class_2520 element) {
        if (!(element instanceof class_2487 nbt) || !nbt.method_10545("id")) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null) return Optional.empty();
        class_1799 stack = new class_1799(item, nbt.method_10545("count") ? nbt.method_10550("count") : 1);
        class_2487 comps = nbt.method_10562("components");
        for (String key : comps.getKeys()) {
            class_9331<?> type = class_7923.field_49658.method_63535(class_2960.method_60654(key));
            if (type == null) continue;
            Codec<?> codec = type.codec();
            stack.components.put(type, codec == Codec.INT ? Integer.valueOf(comps.method_10550(key))
                    : codec.decode(new JsonPrimitive(comps.method_10558(key))));
        }
        return Optional.of(stack);
    }
}
