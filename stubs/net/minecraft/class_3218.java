// Stand-in for Minecraft's ServerWorld (class_3218): not the game.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 {
    private final class_1928 gameRules = new class_1928();
    public int clearWeatherTime, rainTime;
    public boolean raining, thundering;

    public class_3218(class_5321<class_1937> key) {
        super(false, key);
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearDuration;
        this.rainTime = rainDuration;
        this.raining = raining;
        this.thundering = thundering;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) {
            if (!e.isRemoved() && e.method_5667().equals(uuid)) return e;
        }
        return null;
    }

    /**
     * Spread and speed are ignored and count is returned; the game returns how many players it
     * sent the particles to.
     */
    public int method_65096(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(effect, x, y, z, count));
        return count;
    }

    @Override
    public void tick() {
        super.tick();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
