// Stand-in for Minecraft 1.21.1 net.minecraft.block.PressurePlateBlock (class_2440): a concrete plate.
package net.minecraft;

public class class_2440 extends class_2231 {
    public class_2440(class_2251 settings) {
        super(settings);
    }
}
