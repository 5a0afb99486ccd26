// Stand-in for Minecraft's EntitySpawnS2CPacket (class_2604): not the game.
package net.minecraft;

import java.util.UUID;

public record class_2604(UUID uuid, double x, double y, double z, float yaw, float pitch) {
    public class_2604(class_1297 entity) {
        this(entity.method_5667(), entity.method_23317(), entity.method_23318(), entity.method_23321(),
                entity.method_36454(), entity.method_36455());
    }
}
