// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.play.EntityPositionS2CPacket (class_2777):
// an entity's new position. Prints as `move #<id> to x, y, z`.
package net.minecraft;

public class class_2777 implements class_2596<Object> {
    private final int id;
    private final double x;
    private final double y;
    private final double z;

    public class_2777(class_1297 entity) {
        this.id = entity.method_5628();
        this.x = entity.method_23317();
        this.y = entity.method_23318();
        this.z = entity.method_23321();
    }

    @Override
    public String toString() {
        return "move #" + id + " to " + x + ", " + y + ", " + z;
    }
}
