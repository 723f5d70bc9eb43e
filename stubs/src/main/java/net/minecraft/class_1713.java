// Stand-in for Minecraft 1.21.1 net.minecraft.screen.slot.SlotActionType (class_1713): the kind of a slot
// click. Only the kinds the project names or the stand-in console can send.
package net.minecraft;

public enum class_1713 {
    /** PICKUP: left or right click. */
    field_7790,
    /** QUICK_MOVE: shift-click. */
    field_7794,
    /** THROW: drop key over a slot. */
    field_7795,
    /** PICKUP_ALL: double click. */
    field_7793
}
