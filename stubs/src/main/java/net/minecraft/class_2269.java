// Stand-in for Minecraft 1.21.1 net.minecraft.block.ButtonBlock (class_2269): right-clicking presses it (the stand-in does not release it).
package net.minecraft;

import java.util.List;

public class class_2269 extends class_2248 {
    /** POWERED. */
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    public class_2269(class_2251 settings) {
        super(settings.interactive());
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(POWERED);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(POWERED)) {
            return class_1269.field_5812;
        }
        // Unlike Minecraft, which schedules a tick to release the button, it stays powered here.
        world.method_8652(pos, state.method_11657(POWERED, true), 3);
        return class_1269.field_5812;
    }
}
