// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.painting.PaintingEntity (class_1534).
package net.minecraft;

/**
 * No painting variant is stored, unlike Minecraft's PaintingEntity.
 */
public class class_1534 extends class_1530 {
    public class_1534(class_1299<? extends class_1534> type, class_1937 world) {
        super(type, world);
    }
}
