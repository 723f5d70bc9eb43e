// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ForgingScreenHandler (class_4861): a screen with two
// input slots (0, 1), a result slot (2) that takes no inserts, then the player's main inventory (3-29)
// and hotbar (30-38).
package net.minecraft;

import java.util.Arrays;

public abstract class class_4861 extends class_1703 {
    /** input. */
    protected final class_1263 field_22480 = new Stacks(2, this);
    /** output. */
    protected final class_1263 field_22479 = new Stacks(1, this);
    /** context. */
    protected final class_3914 field_22481;

    public class_4861(class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
        super(type, syncId);
        this.field_22481 = context;
        method_7621(new class_1735(field_22480, 0, 27, 47));
        method_7621(new class_1735(field_22480, 1, 76, 47));
        method_7621(new class_1735(field_22479, 0, 134, 47) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }

    /** updateResult: recomputes the result slot from the inputs. */
    public abstract void method_24928();

    /** canUse: a screen of a block stays usable while the player is in that block's world. */
    @Override
    public boolean method_7597(class_1657 player) {
        return field_22481.method_17396((world, pos) -> player.method_37908() == world, true);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        if (inventory == field_22480) {
            method_24928();
        }
    }

    /** quickMove: result and inputs go to the player's inventory; the player's stacks go to the inputs. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1735 moving = method_7611(slot);
        if (!moving.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = moving.method_7677();
        class_1799 before = stack.method_7972();
        boolean moved = slot < 3 ? method_7616(stack, 3, 39, slot == 2) : method_7616(stack, 0, 2, false);
        if (!moved) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            moving.method_53512(class_1799.field_8037);
        } else {
            moving.method_7668();
        }
        return before;
    }

    /**
     * A fixed list of stacks whose changes are reported to a screen handler (vanilla uses SimpleInventory
     * and CraftingResultInventory); also the player screen's crafting grid.
     */
    static final class Stacks implements class_1263 {
        private final class_1799[] stacks;
        private final class_1703 handler;

        Stacks(int size, class_1703 handler) {
            this.stacks = new class_1799[size];
            this.handler = handler;
            method_5448();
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
            return stacks[slot];
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            class_1799 taken = stacks[slot].method_7971(amount);
            method_5431();
            return taken;
        }

        @Override
        public class_1799 method_5441(int slot) {
            class_1799 stack = stacks[slot];
            stacks[slot] = class_1799.field_8037;
            return stack;
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            stacks[slot] = stack;
            method_5431();
        }

        @Override
        public void method_5431() {
            handler.method_7609(this);
        }

        @Override
        public boolean method_5443(class_1657 player) {
            return true;
        }
    }
}
