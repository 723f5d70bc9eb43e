// Stand-in for Minecraft 1.21.1 net.minecraft.entity.Tameable (class_6025): an entity that can have an owner.
package net.minecraft;

import java.util.UUID;

public interface class_6025 {
    /** getOwnerUuid: null while untamed. */
    UUID method_6139();
}
