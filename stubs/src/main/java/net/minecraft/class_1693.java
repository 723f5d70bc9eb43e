// Stand-in for Minecraft 1.21.1 net.minecraft.entity.vehicle.StorageMinecartEntity (class_1693): a minecart
// with slots; right-clicking opens it; broken, it drops its contents too.
package net.minecraft;

import java.util.Arrays;

public abstract class class_1693 extends class_1688 implements class_1263 {
    private final class_1799[] stacks;

    protected class_1693(class_1299<? extends class_1693> type, class_1937 world, int size) {
        super(type, world);
        this.stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public void method_7516(class_1282 source) {
        super.method_7516(source);
        for (int i = 0; i < stacks.length; i++) {
            method_5775(method_5441(i));
        }
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // No screen opens here, unlike Minecraft, which opens the cart's inventory; only SUCCESS
        // is returned.
        return class_1269.field_5812;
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
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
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
        }
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The player and distance are ignored, unlike Minecraft, which also needs the player
        // within reach.
        return !method_31481();
    }
}
