// Stand-in for Minecraft 1.21.1 net.minecraft.block.FireBlock (class_2358): on its scheduled tick fire
// spreads into the air cells around it (3x3x3) that touch a burnable block, then burns the burnable
// blocks next to it (they turn to fire). Deterministic: no chances, no age.
package net.minecraft;

public class class_2358 extends class_2248 {
    public class_2358(class_2251 settings) {
        super(settings.method_51371().noItem().method_50012(class_3619.field_15971));
    }

    /** scheduledTick. */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_2338 target = pos.method_10069(dx, dy, dz);
                    if (!target.equals(pos) && world.method_8320(target).method_26215() && touchesBurnable(world, target)) {
                        world.method_8652(target, method_9564(), 3);
                    }
                }
            }
        }
        for (class_2350 direction : class_2350.values()) {
            method_10196(world, pos.method_10093(direction), 300, random, 0);
        }
    }

    /** trySpreadingFire: a burnable block at pos burns (becomes fire). */
    private void method_10196(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int currentAge) {
        if (world.method_8320(pos).method_26204().isBurnable()) {
            world.method_8652(pos, method_9564(), 3);
        }
    }

    private static boolean touchesBurnable(class_1937 world, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (world.method_8320(pos.method_10093(direction)).method_26204().isBurnable()) {
                return true;
            }
        }
        return false;
    }
}
