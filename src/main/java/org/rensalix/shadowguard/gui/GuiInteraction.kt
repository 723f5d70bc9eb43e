/*
 * Callback contract for a GUI, given item clicks by slot, player and click side, and the close
 * event.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_3222

interface GuiInteraction {
    fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean)
    fun onGuiClose(player: class_3222)
}
