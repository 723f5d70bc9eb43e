/*
 * Wraps the title, item list, size and interaction so that each call builds a screen factory. That
 * factory's lambda creates a fresh CustomGuiScreenHandler from the sync id and player inventory it
 * is given, sharing the same item list and interaction.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_747

class CustomGuiScreenHandlerFactory(
    private val title: class_2561,
    private val guiItems: List<GuiItem>,
    private val inventorySize: Int,
    private val interaction: GuiInteraction
) {
    fun create(player: class_3222): class_747 {
        return class_747(
            { syncId, inv, _ ->
                CustomGuiScreenHandler(
                    syncId,
                    inv,
                    guiItems,
                    inventorySize,
                    interaction
                )
            },
            title
        )
    }
}
