// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerInventory (class_1661): a player's 41
// slots: 0-8 hotbar, 9-35 main, 36-39 armor (feet to head), 40 off hand; plus the selected hotbar slot.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    /** main. */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    /** armor. */
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    /** offHand. */
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    /** selectedSlot (0-8). */
    public int field_7545;
    /** player. */
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** getMainHandStack: the selected hotbar stack. */
    public class_1799 method_7391() {
        // This has no hotbar check, unlike Minecraft, which gives an empty stack for a selected
        // slot outside 0-8.
        return field_7547.get(field_7545);
    }

    /**
     * insertStack: merges into the selected slot, the off hand, then the main slots holding the same item,
     * then the first empty main slot, until all is in or nothing more fits. True when the last round
     * still moved something (so a fully inserted stack, which is left empty).
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before;
        do {
            before = stack.method_7947();
            int slot = slotWithRoomFor(stack);
            if (slot == -1) {
                slot = method_7376();
            }
            if (slot != -1) {
                addStack(slot, stack);
            }
        } while (!stack.method_7960() && stack.method_7947() < before);
        // This has no creative-mode rule, unlike Minecraft, which empties the stack and returns
        // true for a creative player when nothing fit.
        return stack.method_7947() < before;
    }

    /** getEmptySlot: the first empty main slot, or -1. */
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    private int slotWithRoomFor(class_1799 stack) {
        if (hasRoomFor(method_5438(field_7545), stack)) {
            return field_7545;
        }
        if (hasRoomFor(method_5438(40), stack)) {
            return 40;
        }
        for (int i = 0; i < field_7547.size(); i++) {
            if (hasRoomFor(field_7547.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRoomFor(class_1799 present, class_1799 stack) {
        return !present.method_7960() && class_1799.method_31577(present, stack) && present.method_7914() > 1
                && present.method_7947() < maxCount(present);
    }

    private int maxCount(class_1799 stack) {
        return Math.min(method_5444(), stack.method_7914());
    }

    private void addStack(int slot, class_1799 stack) {
        class_1799 present = method_5438(slot);
        if (present.method_7960()) {
            method_5447(slot, stack.method_7971(Math.min(stack.method_7947(), maxCount(stack))));
            return;
        }
        int moved = Math.min(stack.method_7947(), maxCount(present) - present.method_7947());
        present.method_7939(present.method_7947() + moved);
        stack.method_7939(stack.method_7947() - moved);
    }

    @Override
    public void method_5448() {
        combined.forEach(list -> list.replaceAll(stack -> class_1799.field_8037));
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public boolean method_5442() {
        return combined.stream().allMatch(list -> list.stream().allMatch(class_1799::method_7960));
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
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
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * The body is empty here, unlike Minecraft, which counts each change.
     */
    @Override
    public void method_5431() {
    }

    /**
     * The asking player is ignored here, unlike Minecraft, which also checks that player's
     * distance.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return !field_7546.method_31481();
    }
}
