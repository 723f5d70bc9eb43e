// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageType (class_8110): a kind of damage
// (its message id and the exhaustion it causes).
package net.minecraft;

public record class_8110(String msgId, float exhaustion) {
}
