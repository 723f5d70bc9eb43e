// Stand-in for Minecraft 1.21.1 net.minecraft.screen.slot.Slot (class_1735): one slot of a screen, showing
// one index of an inventory.
package net.minecraft;

public class class_1735 {
    /** index: the slot in the inventory. */
    private final int field_7875;
    /** inventory. */
    public final class_1263 field_7871;
    /** x. */
    public final int field_7873;
    /** y. */
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** getStack. */
    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    /** hasStack. */
    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** setStack. */
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        method_7668();
    }

    /** markDirty. */
    public void method_7668() {
        field_7871.method_5431();
    }

    /** canInsert. */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** canTakeItems. */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** takeStack: removes up to amount from the inventory slot. */
    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(field_7875, amount);
    }

    /** getMaxItemCount(stack). */
    public int method_7676(class_1799 stack) {
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }
}
