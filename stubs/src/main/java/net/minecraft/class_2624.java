// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.LockableContainerBlockEntity (class_2624): a block
// entity with item slots.
package net.minecraft;

import java.util.Arrays;

public abstract class class_2624 extends class_2586 implements class_1263 {
    private final class_1799[] stacks;

    protected class_2624(class_2338 pos, class_2680 state, int size) {
        super(pos, state);
        this.stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public boolean method_5442() {
        return Arrays.stream(stacks).allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        class_1799 taken = stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < stacks.length) {
            stacks[slot] = stack;
            method_5431();
        }
    }

    /**
     * Empty here, while Minecraft's markDirty records the change for saving and updates nearby
     * comparators.
     */
    @Override
    public void method_5431() {
    }

    /**
     * Checks only removal and ignores the player, while Minecraft also requires the player to be
     * within reach.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return !method_11015();
    }
}
