// Stand-in for Minecraft 1.21.1 net.minecraft.entity.vehicle.ChestMinecartEntity (class_1694): 27 slots.
package net.minecraft;

public class class_1694 extends class_1693 {
    public class_1694(class_1299<? extends class_1694> type, class_1937 world) {
        super(type, world, 27);
    }
}
