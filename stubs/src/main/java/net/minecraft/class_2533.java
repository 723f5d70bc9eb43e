// Stand-in for Minecraft 1.21.1 net.minecraft.block.TrapdoorBlock (class_2533): right-clicking opens or closes it.
package net.minecraft;

import java.util.List;

public class class_2533 extends class_2248 {
    /** OPEN. */
    public static final class_2746 OPEN = class_2746.method_11825("open");

    public class_2533(class_2251 settings) {
        super(settings.interactive());
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(OPEN);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only toggles OPEN; vanilla also plays sound and refuses iron trapdoors.
        world.method_8652(pos, state.method_28493(OPEN), 10);
        return class_1269.field_5812;
    }
}
