// Stand-in for Minecraft 1.21.1 net.minecraft.registry.DynamicRegistryManager (class_5455): the server's
// registries (the stand-in reads the global Registries directly).
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** DynamicRegistryManager.Immutable. */
    interface class_6890 extends class_5455 {
    }
}
