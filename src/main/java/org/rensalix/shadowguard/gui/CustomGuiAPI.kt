package org.rensalix.shadowguard.gui

import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_3917

/**
 * Opens a custom GUI to the specified player.
 *
 * @param player The player to open the GUI for.
 * @param title The title of the GUI.
 * @param guiItems A list of `GuiItem` objects representing the GUI layout and items.
 * @param inventorySize The size of the GUI's inventory (between 9 and 54 and a multiple of 9).
 * @param screenHandlerType The screen handler type for the GUI.
 * @param interaction The interaction handler for the GUI.
 */
fun openGui(
    player: class_3222,
    title: class_2561,
    guiItems: List<GuiItem>,
    inventorySize: Int,
    screenHandlerType: class_3917<*>,
    interaction: GuiInteraction
) {
    // Throws IllegalArgumentException for any other size. For example, 27 passes and 30 fails.
    require(inventorySize in 9..54 && inventorySize % 9 == 0) {
        "Inventory size must be between 9 and 54 and a multiple of 9."
    }
    val screenHandlerFactory = CustomGuiScreenHandlerFactory(title, guiItems, inventorySize, interaction)
    player.method_17355(screenHandlerFactory.create(player))
}

/**
 * Replaces the contents of the player's open custom GUI.
 * Returns false if no custom GUI is open or its size differs from [expectedSize].
 */
fun updateOpenGui(
    player: class_3222,
    newItems: List<GuiItem>,
    expectedSize: Int? = null
): Boolean {
    // Returns false when the open handler is not a CustomGuiScreenHandler.
    val handler = player.field_7512 as? CustomGuiScreenHandler ?: return false
    // When a size is given, contents are only replaced in a GUI of that exact size. Null skips the
    // check.
    if (expectedSize != null && expectedSize != handler.getSize()) return false
    handler.updateGuiContents(newItems)
    return true
}

/**
 * Returns the appropriate `ScreenHandlerType` for the given inventory size.
 *
 * @param size The size of the GUI's inventory.
 * @return The corresponding `ScreenHandlerType`.
 * @throws IllegalArgumentException if the size is invalid.
 */
fun getGuiScreenHandlerType(size: Int): class_3917<*> = when (size) {
    // Each multiple of 9 from 9 to 54 maps to its own type. Any other size throws.
    9 -> class_3917.field_18664
    18 -> class_3917.field_18665
    27 -> class_3917.field_17326
    36 -> class_3917.field_18666
    45 -> class_3917.field_18667
    54 -> class_3917.field_17327
    else -> throw IllegalArgumentException("Invalid GUI size: $size. Must be a multiple of 9 between 9 and 54.")
}
