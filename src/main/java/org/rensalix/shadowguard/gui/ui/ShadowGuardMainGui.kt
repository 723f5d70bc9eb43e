/*
 * Builds and opens a five-row menu for players who pass the "shadowguard.gui" check. The menu has
 * a gray pane border, a header with the world name and its region count, a wand selection readout,
 * buttons for regions and commands, and a close button. open checks the permission, plays the open
 * sound and rebuilds the item list through buildItems. It then passes that list to openGui with an
 * interaction that sends the clicked slot number to handleClick. Slot numbers in buildItems and
 * handleClick must stay in step, because clicks are matched by slot alone.
 */
package org.rensalix.shadowguard.gui.ui

import net.minecraft.class_3222
import org.rensalix.shadowguard.gui.GuiFillerCfg
import org.rensalix.shadowguard.gui.GuiInteraction
import org.rensalix.shadowguard.gui.GuiItem
import org.rensalix.shadowguard.gui.GuiItemCfg
import org.rensalix.shadowguard.gui.GuiItemFactory
import org.rensalix.shadowguard.gui.GuiMenuUtils
import org.rensalix.shadowguard.gui.GuiSoundsCfg
import org.rensalix.shadowguard.gui.getGuiScreenHandlerType
import org.rensalix.shadowguard.gui.openGui
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.manager.RegionSelectionManager
import org.rensalix.shadowguard.selection.RegionSelectionPoint
import org.rensalix.shadowguard.utils.CustomColorParser
import org.rensalix.shadowguard.utils.PermissionsSystem

object ShadowGuardMainGui {
    /**
     * Five rows of nine. The same value sets the inventory size, the screen handler type and the
     * filler bounds, so changing it means checking every slot number below.
     */
    private const val SIZE = 45

    private val sounds = GuiSoundsCfg()

    /**
     * The spec covers the top row (0-8), the bottom row (36-44) and both side columns, leaving the
     * inner 3x7 block free. Slots 4 and 40 lie in this border, so the header and close items share
     * those slots with filler entries.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " "
            ),
            slots = listOf("0-8,9,17,18,26,27,35,36-44")
        )
    )

    fun open(player: class_3222) {
        // A denied player gets a message instead of the menu, and no open sound plays.
        if (!permissions.hasPermissionOrOp(player.method_5671(), "shadowguard.gui")) {
            player.method_7353(
                CustomColorParser.processAllFormats(
                    "&8[&5ShadowGuard&8] &8» &cʏᴏᴜ ᴅᴏ ɴᴏᴛ ʜᴀᴠᴇ ᴘᴇʀᴍɪssɪᴏɴ ᴛᴏ ᴏᴘᴇɴ ᴛʜɪs ᴍᴇɴᴜ."
                ),
                true
            )
            return
        }

        GuiMenuUtils.playOpen(player, sounds)
        openGui(
            player = player,
            title = GuiMenuUtils.title("&5ShadowGuard"),
            guiItems = buildItems(player),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // The right-click flag is ignored, so left and right clicks act the same.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    handleClick(player, slot)
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    private fun handleClick(player: class_3222, slot: Int) {
        // Slots 4 and 22 and every filler slot have no case here, so clicking them does nothing.
        // The wand button only displays information.
        when (slot) {
            20 -> {
                GuiMenuUtils.playClick(player, sounds)
                RegionsGui.open(player)
            }
            // The menu is closed first, then "sg help" runs with the same source object that open
            // used for the permission check.
            24 -> {
                GuiMenuUtils.playClick(player, sounds)
                player.method_7346()
                player.field_13995.method_3734().method_44252(player.method_5671(), "sg help")
            }
            40 -> {
                GuiMenuUtils.playClick(player, sounds)
                player.method_7346()
            }
        }
    }

    private fun buildItems(player: class_3222): List<GuiItem> {
        // This may be null when the player has no selection. selectionPoint then shows both
        // positions as not set.
        val selection = RegionSelectionManager.get(player)
        val worldId = player.method_51469().method_27983().method_29177().toString()
        // The count is taken once when the menu opens, so it does not change while the menu stays
        // open.
        val regionCount = RegionManager.all(worldId).size
        val items = mutableListOf<GuiItem>()

        // Filler entries come first and the buttons are appended after them. The list therefore
        // holds two entries each for slots 4 and 40.
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        items += guiItem(
            player = player,
            slot = 4,
            item = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2UxODk0ZDIzZjgxNTM5ZDkzNjY2Mzk0MjllZTE4NmFkMmI1ZDUyMmFmZGRkOTgxMDRkZDkzY2FmODhlYjNiYyJ9fX0=",
            name = "&5ShadowGuard",
            lore = listOf(
                "&7ᴀᴅᴠᴀɴᴄᴇᴅ sᴇʀᴠᴇʀ ʀᴇɢɪᴏɴ ᴍᴀɴᴀɢᴇᴍᴇɴᴛ.",
                "",
                "&8• &7World: &d${player.method_51469().method_27983().method_29177()}",
                "&8• &7Regions: &d$regionCount",
                ""
            )
        )
        items += guiItem(
            player = player,
            slot = 20,
            item = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=",
            name = "&eRegions",
            lore = listOf(
                "&8• &7ᴠɪᴇᴡ ʀᴇɢɪᴏɴs ɪɴ ᴛʜɪs ᴡᴏʀʟᴅ.",
                "",
                "&eClick to view"
            )
        )
        items += guiItem(
            player = player,
            slot = 22,
            item = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTFjMGU2OWYyY2RiNTQyNmFhZWQ3MTFjZTAzZWE2ZDcwOWM5MmU5YmViODRhZDFkMjJiNTg0YzQ2MWQ1MzM1ZCJ9fX0=",
            name = "&5Region Wand",
            lore = listOf(
                "&8• &7sᴇʟᴇᴄᴛ ʀᴇɢɪᴏɴ ᴘᴏsɪᴛɪᴏɴs.",
                "&8- &7ᴘᴏsɪᴛɪᴏɴ 1: ${selectionPoint(selection?.pos1)}",
                "&8- &7ᴘᴏsɪᴛɪᴏɴ 2: ${selectionPoint(selection?.pos2)}",
                "",
                "&8• &7ᴜsᴇ &e/sg wand &7ᴛᴏ ɢᴇᴛ ᴛʜᴇ sᴇʟᴇᴄᴛɪᴏɴ ᴡᴀɴᴅ."
            )
        )
        items += guiItem(
            player = player,
            slot = 24,
            item = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDAxYWZlOTczYzU0ODJmZGM3MWU2YWExMDY5ODgzM2M3OWM0MzdmMjEzMDhlYTlhMWEwOTU3NDZlYzI3NGEwZiJ9fX0=",
            name = "&eCommands",
            lore = listOf(
                "&8• &7ᴠɪᴇᴡ sʜᴀᴅᴏᴡɢᴜᴀʀᴅ ᴄᴏᴍᴍᴀɴᴅs.",
                "",
                "&eClick to view"
            )
        )
        items += guiItem(player, 40, "minecraft:barrier", "&cᴄʟᴏsᴇ")
        return items
    }

    /**
     * Wraps the fields into a GuiItemCfg and builds the stack for this player. glow defaults to
     * false, and no caller in this object sets it.
     */
    private fun guiItem(
        player: class_3222,
        slot: Int,
        item: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem = GuiItem(
        itemStack = GuiItemFactory.fromCfg(
            player,
            GuiItemCfg(
                item = item,
                name = name,
                lore = lore,
                glow = glow
            )
        ),
        slot = slot
    )

    /**
     * For example, a point at (10, 64, -3) renders as "&f10, 64, -3", and null renders as the red
     * "not set" text.
     */
    private fun selectionPoint(point: RegionSelectionPoint?) =
        if (point == null) "&cɴᴏᴛ sᴇᴛ" else "&f${point.x}, ${point.y}, ${point.z}"

    /**
     * Although declared last, this is initialized along with the object, so it exists before any
     * call to open.
     */
    private val permissions = PermissionsSystem()
}
