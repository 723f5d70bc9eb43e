// Stand-in for Minecraft 1.21.1 net.minecraft.block.AbstractPressurePlateBlock (class_2231): powered while
// an entity stands on it (the stand-in does not release it).
package net.minecraft;

import java.util.List;

public abstract class class_2231 extends class_2248 {
    /** Stand-in: the powered property shared by all plates (vanilla plates keep POWERED or POWER). */
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    protected class_2231(class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(POWERED);
    }

    /** onEntityCollision: the plate becomes powered. */
    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, true), 3);
        }
    }
}
