// Stand-in for Minecraft 1.21.1 net.minecraft.entity.mob.MobEntity (class_1308): a mob with an attack
// target. Stand-in for mob AI: block changes queued with griefOnNextTick are carried out during the mob's
// next tick (as enderman, sheep, villager, ravager or wither goals change blocks while ticking).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class class_1308 extends class_1309 {
    /** target. */
    private class_1309 field_6199;
    private final Deque<Object[]> griefs = new ArrayDeque<>();

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** getTarget. */
    public class_1309 method_5968() {
        return field_6199;
    }

    /** setTarget. */
    public void method_5980(class_1309 target) {
        this.field_6199 = target;
    }

    /**
     * Stand-in: during the next tick the mob sets pos to state (World.setBlockState, flags 3), or, for an
     * air state, breaks the block at pos (World.breakBlock with this mob, dropping it).
     */
    public void griefOnNextTick(class_2338 pos, class_2680 state) {
        griefs.add(new Object[]{pos, state});
    }

    @Override
    public void method_5773() {
        super.method_5773();
        Object[] grief;
        while ((grief = griefs.poll()) != null) {
            class_2338 pos = (class_2338) grief[0];
            class_2680 state = (class_2680) grief[1];
            if (state.method_26215()) {
                method_37908().method_8651(pos, true, this);
            } else {
                method_37908().method_8652(pos, state, 3);
            }
        }
    }
}
