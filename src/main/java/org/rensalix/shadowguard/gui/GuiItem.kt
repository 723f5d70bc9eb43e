/*
 * Pairs an item stack with its slot and an optional id.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_1799

data class GuiItem(
    val itemStack: class_1799,
    val slot: Int,
    val id: String? = null
)
