// Stand-in for Minecraft 1.21.1 net.minecraft.block.BedBlock (class_2244): a bed (right-click = sleep).
package net.minecraft;

public class class_2244 extends class_2248 {
    public class_2244(class_2251 settings) {
        super(settings.interactive());
    }
}
