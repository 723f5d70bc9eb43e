// Stand-in for Minecraft 1.21.1 net.minecraft.entity.passive.VillagerEntity (class_1646) (also used for the
// wandering trader).
package net.minecraft;

public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }
}
