// Stand-in for Minecraft's MutableText (class_5250): not the game.
package net.minecraft;

import java.io.*;
import java.util.Map;
import java.util.regex.*;

public class class_5250 implements class_2561 {
    private static final Map<?, ?> LANG = load();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final boolean translatable;
    private final String text;
    private final Object[] args;

    class_5250(boolean translatable, String text, Object... args) { this.translatable = translatable; this.text = text; this.args = args; }

    private static Map<?, ?> load() {
        // Only this one English file is read here, while the game uses whichever language is
        // selected.
        try (InputStream in = class_5250.class.getResourceAsStream("/assets/two-dimensional-foil/lang/en_us.json")) {
            Map<?, ?> m = in == null ? null : new com.google.gson.Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class);
            return m == null ? Map.of() : m;
        } catch (Exception e) {
            return Map.of();
        }
    }

    @Override public String getString() {
        if (!translatable || !(LANG.get(text) instanceof String format)) return text;
        Matcher m = ARG.matcher(format);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : m.group(2).equals("%") ? -1 : next++;
            Object a = i >= 0 && i < args.length ? args[i] : m.group(2).equals("%") ? "%" : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(a instanceof class_2561 t ? t.getString() : String.valueOf(a)));
        }
        return m.appendTail(sb).toString();
    }
    /**
     * Equality compares the resolved strings here, not content, style and siblings as in the game.
     */
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && t.translatable == translatable && t.getString().equals(getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
