/*
 * Shows a fixed item grid above the player's inventory and hotbar, where clicks on the grid go to
 * a GuiInteraction instead of moving items. An anonymous inventory is seeded from GuiItem entries
 * and wrapped in locked slots, followed by 27 inventory slots and 9 hotbar slots. Shift-moves only
 * shift items between the player's two sections. updateGuiContents rewrites the grid and marks it
 * changed so the handler picks it up. Closing the screen notifies the interaction.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_1263
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_1735
import net.minecraft.class_1799
import net.minecraft.class_3222

class CustomGuiScreenHandler(
    syncId: Int,
    playerInventory: class_1661,
    private val initialGuiItems: List<GuiItem>,
    private val inventorySize: Int,
    private val interaction: GuiInteraction
) : class_1703(getGuiScreenHandlerType(inventorySize), syncId) {

    /**
     * This must stay above the init block below, because property initializers run in order and
     * initializeSlots reads this field.
     */
    private val guiInventory: class_1263 = object : class_1263 {
        private val items: Array<class_1799> = Array(inventorySize) { class_1799.field_8037 }

        init {
            // Entries outside 0 until inventorySize are ignored, and when two entries share a slot
            // the later one wins.
            initialGuiItems.forEach { guiItem ->
                if (guiItem.slot in 0..<inventorySize) {
                    items[guiItem.slot] = guiItem.itemStack
                }
            }
        }

        override fun method_5448() {
            items.fill(class_1799.field_8037)
        }

        override fun method_5439(): Int = items.size
        override fun method_5442(): Boolean = items.all { it.method_7960() }
        override fun method_5438(slot: Int): class_1799 = items[slot]

        override fun method_5434(slot: Int, amount: Int): class_1799 {
            val stack = method_5438(slot)
            // The whole stack is removed when amount covers it; otherwise, for example, 5 items
            // with amount 2 splits off 2 and leaves 3 in the slot.
            return if (stack.method_7947() <= amount) {
                method_5441(slot)
            } else {
                val newStack = stack.method_7971(amount)
                items[slot] = stack
                newStack
            }
        }

        override fun method_5441(slot: Int): class_1799 {
            val stack = method_5438(slot)
            items[slot] = class_1799.field_8037
            return stack
        }

        override fun method_5447(slot: Int, stack: class_1799) {
            items[slot] = stack
        }

        // Marking the grid changed forwards the edit to the enclosing handler, which is how
        // updateGuiContents takes effect.
        override fun method_5431() {
            this@CustomGuiScreenHandler.method_7609(this)
            this@CustomGuiScreenHandler.method_7623()
        }

        override fun method_5443(player: class_1657?): Boolean = true
    }

    init {
        initializeSlots(playerInventory)
    }

    private fun initializeSlots(playerInventory: class_1661) {
        // Slot order is custom slots 0 until inventorySize, then 27 inventory slots, then 9 hotbar
        // slots, and the quick-move ranges below depend on this order.
        for (slotIndex in 0..<inventorySize) {
            this.method_7621(GuiLockedSlot(guiInventory, slotIndex, getX(slotIndex), getY(slotIndex)))
        }
        for (i in 0..2) {
            for (j in 0..8) {
                // Inventory indices 9 to 35 are laid out in three rows starting at y 84, and
                // hotbar indices 0 to 8 sit at y 142.
                this.method_7621(class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18))
            }
        }
        for (i in 0..8) {
            this.method_7621(class_1735(playerInventory, i, 8 + i * 18, 142))
        }
    }

    override fun method_7597(player: class_1657?): Boolean = true

    override fun method_7601(
        player: class_1657,
        slotIndex: Int
    ): class_1799 {
        val slot = this.field_7761.getOrNull(slotIndex)

        if (slot == null || !slot.method_7681()) {
            return class_1799.field_8037
        }

        val originalStack: class_1799 = slot.method_7677()
        // The copy is taken before the move so the caller gets the stack as it was.
        val newStack = originalStack.method_7972()

        // With inventorySize 27, the inventory is 27 to 53, the hotbar is 54 to 62, and any higher
        // index is rejected.
        val PLAYER_INV_START = inventorySize
        val HOTBAR_START = inventorySize + 27
        val PLAYER_INV_END = inventorySize + 36

        if (slotIndex < inventorySize) {
            return class_1799.field_8037 // GUI slots never hand items out
        } else if (slotIndex in PLAYER_INV_START..<HOTBAR_START) {
            if (!this.method_7616(originalStack, HOTBAR_START, PLAYER_INV_END, false)) return class_1799.field_8037
        } else if (slotIndex in HOTBAR_START..<PLAYER_INV_END) {
            if (!this.method_7616(originalStack, PLAYER_INV_START, HOTBAR_START, false)) return class_1799.field_8037
        } else {
            return class_1799.field_8037
        }

        // An emptied source slot is cleared; a partly moved one is only marked changed.
        if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037) else slot.method_7668()
        return newStack
    }

    override fun method_7593(
        slotIndex: Int,
        button: Int,
        actionType: class_1713?,
        player: class_1657?
    ) {
        val isCustomSlot = slotIndex in 0..<guiInventory.method_5439()

        // Clicks on GUI slots go only to the interaction, never to vanilla slot handling
        if (isCustomSlot && player is class_3222) {
            // Button 1 counts as a right click and any other button as a left click; clients that
            // are not server players fall through to the normal handling.
            val isRightClick = button == 1

            interaction.onItemClick(slotIndex, player, isRightClick)
            return
        }

        // Clicks of action type field_7793 are dropped before the base handling.
        if (actionType === class_1713.field_7793) return
        super.method_7593(slotIndex, button, actionType, player)
    }

    override fun method_7595(player: class_1657?) {
        super.method_7595(player)
        // Notify Logic that the GUI is gone
        if (player is class_3222) {
            interaction.onGuiClose(player)
        }
    }

    /**
     * Nine columns 18 apart: slot 10 gives x = 8 + 1 * 18 = 26 and y = 18 * 1 = 18.
     */
    private fun getX(slotIndex: Int) = 8 + (slotIndex % 9) * 18
    private fun getY(slotIndex: Int) = 18 * (slotIndex / 9)

    fun getSize(): Int = inventorySize

    /**
     * Every slot is cleared first so items missing from newItems disappear; out-of-range entries
     * are skipped and a repeated slot keeps its last entry.
     */
    fun updateGuiContents(newItems: List<GuiItem>) {
        for (i in 0..<inventorySize) guiInventory.method_5447(i, class_1799.field_8037)
        for (item in newItems) {
            if (item.slot in 0..<inventorySize) guiInventory.method_5447(item.slot, item.itemStack)
        }
        guiInventory.method_5431()
    }
}
