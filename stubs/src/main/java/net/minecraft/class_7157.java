// Stand-in for Minecraft 1.21.1 net.minecraft.command.CommandRegistryAccess (class_7157): the registries
// command arguments may read. The stand-in's registries are global (Registries), so it carries nothing.
package net.minecraft;

public interface class_7157 {
    /** of(registries, enabledFeatures). */
    static class_7157 method_46722(class_7225.class_7874 registries, class_7699 enabledFeatures) {
        return new class_7157() {
        };
    }
}
