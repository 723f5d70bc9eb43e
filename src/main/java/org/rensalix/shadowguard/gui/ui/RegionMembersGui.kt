/*
 * Shows a three-row chest menu that summarises who can access one region and routes into its owner
 * and member lists or back to the region editor. `open` checks the edit permission and that the
 * region exists, then hands `openGui` a prebuilt item list and an anonymous `GuiInteraction`.
 * `buildItems` lays the filler panes first and then four fixed buttons. The click handler switches
 * on the same slot numbers that `buildItems` places buttons in, so the two must change together.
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

object RegionMembersGui {
    /**
     * Three rows of nine slots. This also picks the screen handler type and bounds the filler
     * placement.
     */
    private const val SIZE = 27

    /**
     * One default sound config is shared by the open, click and close sounds of this menu.
     */
    private val sounds = GuiSoundsCfg()

    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " "
            ),
            slots = listOf("0-44")
        )
    )

    fun open(player: class_3222, regionId: String) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        // A missing region makes the call a silent no-op rather than opening an empty menu.
        if (RegionManager.get(regionId) == null) return

        GuiMenuUtils.playOpen(player, sounds)
        openGui(player,
            title = GuiMenuUtils.title("&5ShadowGuard &8» &eOwners &7& &eMembers"),
            guiItems = buildItems(player, regionId),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    // Permission is checked again on every click, so losing it while the menu is
                    // open blocks further navigation.
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    // Unlisted slots, including the info head at 4 and every filler pane, fall
                    // through and do nothing.
                    when (slot) {
                        11 -> RegionAccessListGui.open(player, regionId, RegionAccessListGui.Type.OWNERS)
                        15 -> RegionAccessListGui.open(player, regionId, RegionAccessListGui.Type.MEMBERS)
                        // Only the back button plays the click sound here before switching menus.
                        22 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEditorGui.open(player, regionId)
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    /**
     * Owner and member counts are read once here, so the lore shows the region as it was when the
     * menu opened. If the region is gone by now, an empty list is returned.
     */
    private fun buildItems(player: class_3222, regionId: String): List<GuiItem> {
        val region = RegionManager.get(regionId) ?: return emptyList()
        val items = mutableListOf<GuiItem>()
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)

        // Slot 4 is row 0, column 4, the top centre. Likewise 11 is row 1, column 2, 15 is row 1,
        // column 6, and 22 is row 2, column 4.
        items += item(
            player,
            4,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2ZhNTE0OGU4MjFjMWZiZTIzZDYzZDA4Nzc2YjA1NWIwNjU0MDI4ZTJlMzk2NWVjMGRjNDhiNGU2MmNlNmQwNSJ9fX0=",
            "&2Region Access",
            listOf("&7ʀᴇɢɪᴏɴ: &e${region.displayName}", "", "&7ᴏᴡɴᴇʀs: &f${region.owners.size}", "&7ᴍᴇᴍʙᴇʀs: &f${region.members.size}"),
            glow = true
        )
        items += item(
            player,
            11,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQwYTU1ODk4ZTkxODE4NTZjZTVkYjNlZGU3ZjAxZTczOTM5YjU1YTE4MDkwNjNmNDU1NjBlNDRhZjM0YTY2MCJ9fX0=",
            "&6Owners",
            listOf("&7ᴍᴀɴᴀɢᴇ ʀᴇɢɪᴏɴ ᴏᴡɴᴇʀs.", "&7ᴘʟᴀʏᴇʀs: &f${region.owners.size}", "", "&eClick to manage")
        )
        items += item(
            player,
            15,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWJmMjdmOTQ0YWFjOWVhOTZkOWZlZWU0N2Q5ZjI5MzM3MGY1OGU1ZjUzNDJkMGE4MDFjYmVhM2VjMjNjMmI0OSJ9fX0=",
            "&6Members",
            listOf("&7ᴍᴀɴᴀɢᴇ ʀᴇɢɪᴏɴ ᴍᴇᴍʙᴇʀs.", "&7ᴘʟᴀʏᴇʀs: &f${region.members.size}", "", "&eClick to manage")
        )
        items += item(player, 22, "minecraft:barrier", "&cʙᴀᴄᴋ")
        return items
    }

    /**
     * Builds the stack through `GuiItemFactory` with the viewing player and binds it to one slot.
     * By default it has no lore and no glow.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem =
        GuiItem(GuiItemFactory.fromCfg(player, GuiItemCfg(item = material, name = name, lore = lore, glow = glow)), slot)
}
