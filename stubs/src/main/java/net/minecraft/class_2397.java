// Stand-in for Minecraft 1.21.1 net.minecraft.block.LeavesBlock (class_2397): leaves that are not
// persistent decay on a random tick when no log (or wood/stem) is within 6 blocks.
package net.minecraft;

import java.util.List;

public class class_2397 extends class_2248 {
    /** PERSISTENT: placed by a player, never decays. */
    public static final class_2746 field_11200 = class_2746.method_11825("persistent");

    public class_2397(class_2251 settings) {
        super(settings.method_50013());
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(field_11200);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_11200, true);
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(field_11200) || nearLog(world, pos)) {
            return;
        }
        class_2248.method_9497(state, world, pos);
        world.method_8650(pos, false);
    }

    /**
     * Scans all blocks within six Manhattan steps by id suffix; vanilla instead keeps a DISTANCE
     * property passed only through touching leaves from blocks in the logs tag.
     */
    private static boolean nearLog(class_1937 world, class_2338 pos) {
        for (int dx = -6; dx <= 6; dx++) {
            for (int dy = -6; dy <= 6; dy++) {
                for (int dz = -6; dz <= 6; dz++) {
                    if (Math.abs(dx) + Math.abs(dy) + Math.abs(dz) > 6) {
                        continue;
                    }
                    String id = String.valueOf(world.method_8320(pos.method_10069(dx, dy, dz)).method_26204());
                    if (id.endsWith("_log") || id.endsWith("_wood") || id.endsWith("_stem") && !id.endsWith("melon_stem") && !id.endsWith("pumpkin_stem")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
