/*
 * A slot whose two overridden checks, one given a stack and one given a player, always answer
 * false.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_1263
import net.minecraft.class_1657
import net.minecraft.class_1735
import net.minecraft.class_1799

class GuiLockedSlot(inventory: class_1263, index: Int, x: Int, y: Int) : class_1735(inventory, index, x, y) {
    override fun method_7680(stack: class_1799) = false
    override fun method_7674(player: class_1657) = false
}
