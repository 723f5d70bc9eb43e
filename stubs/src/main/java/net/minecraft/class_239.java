// Stand-in for Minecraft 1.21.1 net.minecraft.util.hit.HitResult (class_239): what a look or click hit.
package net.minecraft;

public abstract class class_239 {
}
