// Stand-in for Minecraft 1.21.1 net.minecraft.entity.vehicle.MinecartEntity (class_1695): a rideable minecart.
package net.minecraft;

public class class_1695 extends class_1688 {
    public class_1695(class_1299<? extends class_1695> type, class_1937 world) {
        super(type, world);
    }
}
