// Stand-in for Minecraft's NbtCompound (class_2487): not the game.
package net.minecraft;

import java.util.*;

public class class_2487 implements class_2520 {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public Set<String> getKeys() { return map.keySet(); }
    public boolean method_10545(String k) { return map.containsKey(k); }
    public boolean method_33133() { return map.isEmpty(); }
    public class_2520 method_10566(String k, class_2520 v) { return map.put(k, v) instanceof class_2520 e ? e : null; }
    public void method_10569(String k, int v) { map.put(k, v); }
    public void method_10544(String k, long v) { map.put(k, v); }
    public void method_10548(String k, float v) { map.put(k, v); }
    public void putDouble(String k, double v) { map.put(k, v); }
    public void method_10556(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public void method_10582(String k, String v) { map.put(k, v); }
    public void method_10539(String k, int[] v) { map.put(k, v); }
    private Number num(String k) {
        Object v = map.get(k);
        return v instanceof Number n ? n : v instanceof class_2494 f ? f.floatValue() : 0;
    }
    public int method_10550(String k) { return num(k).intValue(); }
    public long method_10537(String k) { return num(k).longValue(); }
    public float method_10583(String k) { return num(k).floatValue(); }
    public double getDouble(String k) { return num(k).doubleValue(); }
    public boolean method_10577(String k) { return num(k).byteValue() != 0; }
    public String method_10558(String k) { return map.get(k) instanceof String s ? s : ""; }
    public int[] method_10561(String k) { return map.get(k) instanceof int[] a ? a : new int[0]; }
    public class_2487 method_10562(String k) { return map.get(k) instanceof class_2487 c ? c : new class_2487(); }
    /**
     * The type argument is ignored in this stub; the game returns an empty list when the stored
     * list is not empty and holds elements of another type.
     */
    public class_2499 method_10554(String k, int type) { return map.get(k) instanceof class_2499 l ? l : new class_2499(); }
    public class_2487 method_10553() { return copy(); }
    @Override public class_2487 copy() {
        class_2487 c = new class_2487();
        map.forEach((k, v) -> c.map.put(k, v instanceof class_2520 e ? e.copy() : v instanceof int[] a ? a.clone() : v));
        return c;
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && Arrays.deepEquals(flat(), c.flat()); }
    @Override public int hashCode() { return Arrays.deepHashCode(flat()); }
    private Object[] flat() {
        List<Object> l = new ArrayList<>();
        new TreeMap<>(map).forEach((k, v) -> { l.add(k); l.add(v); });
        return l.toArray();
    }
}
