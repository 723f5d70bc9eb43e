// Stand-in for Minecraft 1.21.1 net.minecraft.util.hit.EntityHitResult (class_3966): a hit on an entity.
package net.minecraft;

public class class_3966 extends class_239 {
}
