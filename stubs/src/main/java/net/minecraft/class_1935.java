// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemConvertible (class_1935): an item or a block with an item.
package net.minecraft;

public interface class_1935 {
    /** asItem. */
    class_1792 method_8389();
}
