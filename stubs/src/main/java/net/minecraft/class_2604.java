// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.play.EntitySpawnS2CPacket (class_2604):
// tells a client that an entity exists. Prints as `spawn <type> #<id> at x, y, z`.
package net.minecraft;

import java.util.UUID;

public class class_2604 implements class_2596<Object> {
    private final int entityId;
    private final double x;
    private final double y;
    private final double z;
    private final class_1299<?> entityType;

    public class_2604(int entityId, UUID uuid, double x, double y, double z, float pitch, float yaw,
                      class_1299<?> entityType, int entityData, class_243 velocity, double headYaw) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.entityType = entityType;
    }

    @Override
    public String toString() {
        return "spawn " + class_7923.field_41177.method_10221(entityType).method_12832() + " #" + entityId
                + " at " + x + ", " + y + ", " + z;
    }
}
