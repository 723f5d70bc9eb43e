// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.random.Random (class_5819): handed to block ticks,
// which here draw nothing from it.
package net.minecraft;

public interface class_5819 {
    /** create(seed). */
    static class_5819 method_43049(long seed) {
        return new class_5819() {
        };
    }
}
