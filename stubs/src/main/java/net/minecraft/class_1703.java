// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ScreenHandler (class_1703): the server side of an open
// screen: its slots, the stack on the cursor, and the vanilla click handling for left/right click
// (PICKUP), shift-click (QUICK_MOVE) and the drop key (THROW). There is no client to sync, so
// sendContentUpdates has nothing to send; the console's `NAME screen` reads the live slots.
package net.minecraft;

public abstract class class_1703 {
    /** slots. */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** syncId. */
    public final int field_7763;
    private int revision;
    private class_1799 cursorStack = class_1799.field_8037;

    /** The type only tells a client which screen to draw, so the stand-in does not keep it. */
    protected class_1703(class_3917<?> type, int syncId) {
        this.field_7763 = syncId;
    }

    /** canUse. */
    public abstract boolean method_7597(class_1657 player);

    /** quickMove: moves the stack of a shift-clicked slot; returns what was moved, or EMPTY. */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** addSlot. */
    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    /** getSlot. */
    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** nextRevision. */
    public int method_37422() {
        revision = revision + 1 & 32767;
        return revision;
    }

    /** getCursorStack. */
    public class_1799 method_34255() {
        return cursorStack;
    }

    /** onContentChanged. */
    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    /** sendContentUpdates: nothing to send without a client. */
    public void method_7623() {
    }

    /** onClosed: a stack left on the cursor goes back to the player's inventory, or is dropped. */
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            if (!player.method_7270(cursorStack)) {
                player.method_7328(cursorStack, false);
            }
            cursorStack = class_1799.field_8037;
        }
    }

    /** onSlotClick. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // PICKUP_ALL matches no case and does nothing here, unlike Minecraft, where a double click
        // gathers matching stacks onto the cursor.
        switch (actionType) {
            // The button is not checked, so any nonzero button acts as a right click, unlike
            // Minecraft, which ignores PICKUP and QUICK_MOVE clicks with buttons other than 0 and
            // 1.
            case field_7790 -> pickup(slotIndex, button, player);
            case field_7794 -> {
                if (slotIndex == -999) {
                    pickup(slotIndex, button, player);
                }
                if (slotIndex < 0) {
                    return;
                }
                class_1735 slot = method_7611(slotIndex);
                if (!slot.method_7674(player)) {
                    return;
                }
                class_1799 moved = method_7601(player, slotIndex);
                while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
                    moved = method_7601(player, slotIndex);
                }
            }
            case field_7795 -> {
                if (slotIndex < 0 || !cursorStack.method_7960()) {
                    return;
                }
                class_1735 slot = method_7611(slotIndex);
                if (!slot.method_7681() || !slot.method_7674(player)) {
                    return;
                }
                class_1799 thrown = slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947());
                slot.method_7668();
                player.method_7328(thrown, true);
            }
        }
    }

    private void pickup(int slotIndex, int button, class_1657 player) {
        if (slotIndex == -999) {
            if (!cursorStack.method_7960()) {
                player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
                if (button == 0 || cursorStack.method_7960()) {
                    cursorStack = class_1799.field_8037;
                }
            }
            return;
        }
        if (slotIndex < 0) {
            return;
        }
        // No item-specific click handling (such as a bundle taking items) runs before the plain
        // pickup rules, unlike Minecraft.
        class_1735 slot = method_7611(slotIndex);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) {
            if (!cursorStack.method_7960() && slot.method_7680(cursorStack)) {
                int count = Math.min(button == 0 ? cursorStack.method_7947() : 1, slot.method_7676(cursorStack));
                slot.method_53512(cursorStack.method_7971(count));
            }
        } else if (slot.method_7674(player)) {
            if (cursorStack.method_7960()) {
                int count = button == 0 ? stack.method_7947() : (stack.method_7947() + 1) / 2;
                cursorStack = slot.method_7671(count);
                slot.method_7668();
            } else if (slot.method_7680(cursorStack)) {
                if (class_1799.method_31577(stack, cursorStack)) {
                    int count = Math.min(button == 0 ? cursorStack.method_7947() : 1,
                            slot.method_7676(stack) - stack.method_7947());
                    if (count > 0) {
                        cursorStack.method_7939(cursorStack.method_7947() - count);
                        stack.method_7939(stack.method_7947() + count);
                        slot.method_7668();
                    }
                } else if (cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
                    slot.method_53512(cursorStack);
                    cursorStack = stack;
                }
            } else if (class_1799.method_31577(stack, cursorStack)
                    && stack.method_7947() + cursorStack.method_7947() <= cursorStack.method_7914()) {
                cursorStack.method_7939(cursorStack.method_7947() + slot.method_7671(stack.method_7947()).method_7947());
                slot.method_7668();
            }
        }
    }

    /** insertItem: moves the stack into the slots startIndex..endIndex-1, merging first. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 present = slot.method_7677();
                if (!present.method_7960() && class_1799.method_31577(stack, present)) {
                    int room = slot.method_7676(present) - present.method_7947();
                    int moved = Math.min(room, stack.method_7947());
                    if (moved > 0) {
                        stack.method_7939(stack.method_7947() - moved);
                        present.method_7939(present.method_7947() + moved);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    inserted = true;
                    break;
                }
            }
        }
        return inserted;
    }
}
