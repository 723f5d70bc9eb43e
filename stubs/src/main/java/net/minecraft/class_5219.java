// Stand-in for Minecraft 1.21.1 net.minecraft.world.SaveProperties (class_5219): the world save's settings.
package net.minecraft;

public interface class_5219 {
    /** getEnabledFeatures. */
    class_7699 method_45560();
}
