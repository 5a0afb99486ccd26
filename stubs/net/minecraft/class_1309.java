// Stand-in for Minecraft's LivingEntity (class_1309): not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    public int field_6235;
    public int deathTime;
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        if (defaults == null) defaults = method_26827().build();
        defaults.values().forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        method_6033(method_6063());
    }

    /**
     * The game's list has many more attributes; this stub has two.
     */
    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23718, 0.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(HEALTH, 1.0f);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        class_2487 saved = nbt.method_10562("Attributes");
        for (class_6880<class_1320> attribute : attributes.keySet()) {
            String name = attribute.comp_349().name();
            if (saved.method_10545(name)) attributes.get(attribute).method_6192(saved.getDouble(name));
        }
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        class_2487 saved = new class_2487();
        attributes.forEach((attribute, instance) -> saved.putDouble(attribute.comp_349().name(), instance.getValue()));
        nbt.method_10566("Attributes", saved);
        nbt.method_10548("Health", method_6032());
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public float method_6032() {
        return field_6011.method_12789(HEALTH);
    }

    public void method_6033(float health) {
        field_6011.method_12778(HEALTH, Math.clamp(health, 0.0f, method_6063()));
    }

    public float method_6063() {
        return (float) attributes.get(class_5134.field_23716).getValue();
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && method_6032() > 0;
    }

    @Override
    public boolean method_5863() {
        return !isRemoved();
    }

    /**
     * Always true here; the game's living entity is pushable only while alive, not a spectator and
     * not climbing.
     */
    @Override
    public boolean method_5810() {
        return true;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // No armour, invulnerability ticks or knockback here, unlike the game: the whole amount
        // comes off health.
        if (method_5655() || !method_5805()) return false;
        field_6235 = 10;
        method_6033(method_6032() - amount);
        boolean dead = method_6032() <= 0;
        world.method_8396(null, method_24515(), dead ? method_6002() : method_6011(source), class_3419.MASTER, 1f, 1f);
        if (dead) method_6078(source);
        return true;
    }

    /** Loot tables are the host's and are not rebuilt: a death drops nothing itself. */
    public void method_6078(class_1282 source) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (method_6032() <= 0 && ++deathTime >= 20) method_5650(class_1297.class_5529.KILLED);
    }

    protected class_4048 method_55694(class_4050 pose) {
        return method_5864().getDimensions();
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return method_55694(pose);
    }

    /** The experience a death gives, before enchantments; none for a plain living entity. */
    protected int method_6110(class_3218 world) {
        return 0;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.GENERIC_HURT;
    }

    protected class_3414 method_6002() {
        return class_3417.GENERIC_DEATH;
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.MAIN_HAND ? class_1304.MAINHAND : class_1304.OFFHAND);
    }

    /**
     * Always moves and returns true here; the game's version looks for ground and free space and
     * may fail.
     */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        method_23327(x, y, z);
        return true;
    }

    public abstract Iterable<class_1799> method_5661();

    public abstract class_1799 method_6118(class_1304 slot);

    public abstract void method_5673(class_1304 slot, class_1799 stack);

    public abstract class_1306 method_6068();
}
