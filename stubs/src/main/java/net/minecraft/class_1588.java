// Stand-in for Minecraft 1.21.1 net.minecraft.entity.mob.HostileEntity (class_1588): the stand-in's class for
// every hostile mob (zombie, creeper, enderman, ravager, wither, ender dragon ...).
package net.minecraft;

public class class_1588 extends class_1314 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
