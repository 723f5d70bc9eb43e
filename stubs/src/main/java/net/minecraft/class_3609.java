// Stand-in for Minecraft 1.21.1 net.minecraft.fluid.FlowableFluid (class_3609): water and lava. A fluid
// flows one step per call of tryFlow: down when it can, otherwise (from a source or a level above 1) to
// the four sides, each step one level lower.
package net.minecraft;

import java.util.function.Supplier;

public class class_3609 extends class_3611 {
    private final String name;
    private final Supplier<class_2248> block;
    private final Supplier<class_1792> bucket;

    public class_3609(String name, Supplier<class_2248> block, Supplier<class_1792> bucket) {
        this.name = name;
        this.block = block;
        this.bucket = bucket;
    }

    @Override
    public class_3610 method_15785() {
        return new class_3610(this, 8, true);
    }

    /** getFlowing(level, falling). */
    public class_3610 method_15728(int level, boolean falling) {
        return new class_3610(this, falling ? 8 : level, false);
    }

    @Override
    public class_1792 method_15774() {
        return bucket.get();
    }

    @Override
    protected class_2680 method_15790(class_3610 state) {
        int level = state.method_15771() ? 0 : 8 - Math.min(state.method_15761(), 8);
        if (!state.method_15771() && state.method_15761() == 8) {
            level = 8;
        }
        return block.get().method_9564().method_11657(class_2404.field_11278, level);
    }

    /**
     * tryFlow (stand-in entry point; vanilla runs it from the fluid's scheduled tick): spreads the fluid
     * at pos by one step through flow().
     */
    public void method_15725(class_1937 world, class_2338 pos, class_3610 state) {
        if (state.method_15769()) {
            return;
        }
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        if (canFlowInto(belowState)) {
            method_15745(world, below, belowState, class_2350.field_11033, method_15728(8, true));
            return;
        }
        int next = state.method_15771() ? 7 : state.method_15761() - 1;
        if (next < 1) {
            return;
        }
        for (class_2350 direction : class_2350.HORIZONTAL) {
            class_2338 target = pos.method_10093(direction);
            class_2680 targetState = world.method_8320(target);
            if (canFlowInto(targetState)) {
                method_15745(world, target, targetState, direction, method_15728(next, false));
            }
        }
    }

    private boolean canFlowInto(class_2680 state) {
        class_3610 present = state.method_26227();
        return state.method_45474() && !(present.method_15772() == this && present.method_15771());
    }

    /** flow: puts fluidState's block at pos (what was there is dropped first). */
    protected void method_15745(class_1936 world, class_2338 pos, class_2680 state, class_2350 direction, class_3610 fluidState) {
        if (!state.method_26215() && state.method_26227().method_15769() && world instanceof class_1937 realWorld) {
            class_2248.method_9497(state, realWorld, pos);
        }
        world.method_8652(pos, fluidState.method_15759(), 3);
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
