// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.Hopper (class_2615): an inventory that pulls items
// from above its position.
package net.minecraft;

public interface class_2615 extends class_1263 {
    /** getHopperX. */
    double method_11266();

    /** getHopperY. */
    double method_11264();

    /** getHopperZ. */
    double method_11265();
}
