// Stand-in for Minecraft 1.21.1 net.minecraft.util.StringIdentifiable (class_3542): an enum with a
// lower-case name, as used by enum block-state properties.
package net.minecraft;

public interface class_3542 {
    /** asString. */
    String method_15434();
}
