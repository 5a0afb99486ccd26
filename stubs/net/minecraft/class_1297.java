// Stand-in for Minecraft's Entity (class_1297): not the game.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_1275 {
    protected final class_2945 field_6011;
    protected final class_5819 field_5974 = class_5819.method_43047();
    public boolean field_5960;
    public int age;
    private final class_1299<?> type;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean noGravity;
    private class_5529 removalReason;
    private class_4048 dimensions;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
        this.dimensions = type.getDimensions();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /**
     * This only counts age, while the game's Entity tick runs its base tick.
     */
    public void method_5773() {
        age++;
    }

    public void method_5674(class_2940<?> data) {
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Position goes under X, Y and Z and the UUID is stored as a string, where the game writes
        // a Pos list and a UUID int array.
        nbt.putDouble("X", x);
        nbt.putDouble("Y", y);
        nbt.putDouble("Z", z);
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_10582("UUID", uuid.toString());
        nbt.method_10556("NoGravity", noGravity);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("X")) method_23327(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
        class_2499 rotation = nbt.method_10554("Rotation", 5);
        if (rotation.size() == 2) {
            yaw = rotation.method_10604(0);
            pitch = rotation.method_10604(1);
        }
        if (nbt.method_10545("UUID")) uuid = UUID.fromString(nbt.method_10558("UUID"));
        noGravity = nbt.method_10577("NoGravity");
        method_5749(nbt);
    }

    public void method_31471(class_2604 packet) {
        uuid = packet.uuid();
        method_23327(packet.x(), packet.y(), packet.z());
        yaw = packet.yaw();
        pitch = packet.pitch();
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public class_4050 method_18376() {
        return class_4050.STANDING;
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.getDimensions();
    }

    public void method_18382() {
        dimensions = method_18377(method_18376());
    }

    public float method_17682() {
        return dimensions.comp_2186();
    }

    public class_238 getBoundingBox() {
        double half = dimensions.comp_2185() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + dimensions.comp_2186(), z + half);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5650(class_5529 reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean method_5805() {
        return !isRemoved();
    }

    /**
     * The limit is fixed at 64 blocks here, where the game scales it by the bounding box side
     * length and the render distance multiplier.
     */
    public boolean method_5640(double distance) {
        return distance < 64 * 64;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_5655() {
        return false;
    }

    @Override
    public class_2561 method_5477() {
        class_2561 custom = method_5797();
        return custom != null ? custom : class_2561.method_43471(type.method_5882());
    }

    public enum class_5529 {
        KILLED, field_26999
    }
}
