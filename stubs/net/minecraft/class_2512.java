// Stand-in for Minecraft's NbtHelper (class_2512): not the game.
package net.minecraft;

public final class class_2512 {
    private class_2512() {}

    /** {Name: block id, Properties: {name: value}}. */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", String.valueOf(state.method_26204().id()));
        if (!state.getEntries().isEmpty()) {
            class_2487 props = new class_2487();
            state.getEntries().forEach((p, v) -> props.method_10582(p.getName(), p.nameOf(v)));
            nbt.method_10566("Properties", props);
        }
        return nbt;
    }

    /** Unknown block: air; unknown property values keep the default. */
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        class_2680 air = class_2246.field_10124.method_9564();
        if (!nbt.method_10545("Name")) return air;
        class_2680 state = blocks.getOptional(class_2960.method_60654(nbt.method_10558("Name"))).map(class_2248::method_9564).orElse(air);
        if (nbt.method_10545("Properties")) {
            class_2487 props = nbt.method_10562("Properties");
            for (class_2769<?> p : state.getEntries().keySet())
                if (props.method_10545(p.getName())) state = with(state, p, props.method_10558(p.getName()));
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> p, String value) {
        return p.parse(value).map(v -> state.method_11657(p, v)).orElse(state);
    }
}
