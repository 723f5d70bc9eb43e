// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.ChestBlockEntity (class_2595): plain slots (27 for
// a chest; the stand-in uses it for every container block with its own size).
package net.minecraft;

public class class_2595 extends class_2624 {
    public class_2595(class_2338 pos, class_2680 state, int size) {
        super(pos, state, size);
    }
}
