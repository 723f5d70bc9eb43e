// Stand-in for Minecraft 1.21.1 net.minecraft.block.AirBlock (class_2189).
package net.minecraft;

public class class_2189 extends class_2248 {
    public class_2189(class_2251 settings) {
        super(settings);
    }
}
