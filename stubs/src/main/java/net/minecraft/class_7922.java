// Stand-in for Minecraft 1.21.1 net.minecraft.registry.DefaultedRegistry (class_7922): a registry that
// answers a default entry (e.g. minecraft:air) for unknown ids and values.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
