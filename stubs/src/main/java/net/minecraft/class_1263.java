// Stand-in for Minecraft 1.21.1 net.minecraft.inventory.Inventory (class_1263): numbered item slots.
// Exactly nine abstract members (the project implements it with anonymous objects).
package net.minecraft;

public interface class_1263 {
    /** clear (declared in Clearable). */
    void method_5448();

    /** size. */
    int method_5439();

    /** isEmpty. */
    boolean method_5442();

    /** getStack. */
    class_1799 method_5438(int slot);

    /** removeStack(slot, amount): splits up to amount off the slot. */
    class_1799 method_5434(int slot, int amount);

    /** removeStack(slot): empties the slot and returns what it held. */
    class_1799 method_5441(int slot);

    /** setStack. */
    void method_5447(int slot, class_1799 stack);

    /** markDirty. */
    void method_5431();

    /** canPlayerUse. */
    boolean method_5443(class_1657 player);

    /** getMaxCountPerStack. */
    default int method_5444() {
        return 99;
    }
}
