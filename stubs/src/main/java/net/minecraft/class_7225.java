// Stand-in for Minecraft 1.21.1 net.minecraft.registry.RegistryWrapper (class_7225): read access to a
// registry. The stand-in reads the global Registries directly, so these are empty.
package net.minecraft;

public interface class_7225 {
    /** RegistryWrapper.WrapperLookup: access to all registries. */
    interface class_7874 {
    }
}
