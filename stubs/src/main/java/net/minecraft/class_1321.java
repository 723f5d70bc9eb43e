// Stand-in for Minecraft 1.21.1 net.minecraft.entity.passive.TameableEntity (class_1321): the stand-in's
// class for animals that can have an owner (wolf, cat, parrot, horses, llamas, camel).
package net.minecraft;

import java.util.UUID;

public class class_1321 extends class_1429 implements class_6025 {
    private UUID owner;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public UUID method_6139() {
        return owner;
    }
}
