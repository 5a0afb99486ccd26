// Stand-in for Minecraft's World (class_1937): not the game. Sounds, particles and light checks are recorded, not made.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1920, class_5539 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("dimension")), class_2960.method_60656("overworld"));
    public final boolean field_9236;
    public Predicate<class_2338> chunkLoaded = pos -> true;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<class_2338> updatedListeners = new ArrayList<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_5321<class_1937> key;
    private final class_5455 registryManager = new class_5455();
    private final class_3568 lightingProvider = new class_3568();
    private final class_8109 damageSources = new class_8109();
    private long time;

    public record Sound(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public record Particle(class_2394 effect, double x, double y, double z, int count) {}

    protected class_1937(boolean isClient, class_5321<class_1937> key) {
        this.field_9236 = isClient;
        this.key = key;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Flags are ignored here, and no neighbour updates or height check happen, unlike the game.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2338 at = pos.toImmutable();
        class_2680 old = state.method_26215() ? blocks.remove(at) : blocks.put(at, state);
        if (old == null) old = class_2246.field_10124.method_9564();
        if (old == state) return false;
        class_2586 be = blockEntities.get(at);
        if (be != null && old.method_26204() == state.method_26204()) {
            be.setCachedState(state);
        } else {
            blockEntities.remove(at);
            if (state.method_26204() instanceof class_2343 provider) {
                be = provider.method_10123(at, state);
                if (be != null) {
                    be.setWorld(this);
                    blockEntities.put(at, be);
                }
            }
        }
        return true;
    }

    public void method_8544(class_2338 pos) {
        blockEntities.remove(pos);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        // This only records the position, while the game passes the update on to its listeners.
        updatedListeners.add(pos.toImmutable());
    }

    @Override
    public class_3568 method_22336() {
        return lightingProvider;
    }

    public boolean method_22340(class_2338 pos) {
        return chunkLoaded.test(pos);
    }

    /**
     * The value is fixed here, while the game reads it from the dimension type.
     */
    @Override
    public int method_31607() {
        return -64;
    }

    public long method_8510() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(pos.toImmutable(), sound, category, volume, pitch));
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(effect, x, y, z, 1));
    }

    public boolean method_8649(class_1297 entity) {
        // Only the same object is refused here, while the game refuses any entity whose UUID is
        // already present.
        if (entities.contains(entity)) return false;
        return entities.add(entity);
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Host side: one game tick of this world. */
    public void tick() {
        time++;
        for (class_1297 e : List.copyOf(entities)) {
            if (!e.isRemoved()) e.method_5773();
        }
        entities.removeIf(class_1297::isRemoved);
    }
}
