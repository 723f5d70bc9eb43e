// Stand-in for Minecraft 1.21.1 net.minecraft.world.TeleportTarget (class_5454): where a portal sends an
// entity (world, position, velocity, yaw, pitch).
package net.minecraft;

public record class_5454(class_3218 world, class_243 pos, class_243 velocity, float yaw, float pitch) {
}
