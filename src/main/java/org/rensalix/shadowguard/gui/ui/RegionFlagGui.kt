/*
 * Opens a 27-slot chest menu for one flag of one region, where a player with the flag permission
 * picks ALLOW, UNSET or DENY, opens that flag's exceptions menu or goes back to the protections
 * menu. open checks access, then hands openGui a list of slot items from buildItems and a click
 * handler that routes by slot number. A state click goes through setState, which writes and saves
 * the region and then rebuilds the same items into the menu already open. Each step looks the
 * region up again by its id, so only regionId, flag and backPage are carried between clicks.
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
import org.rensalix.shadowguard.gui.updateOpenGui
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.protection.RegionFlag
import org.rensalix.shadowguard.protection.RegionFlagRule
import org.rensalix.shadowguard.protection.RegionFlagState

object RegionFlagGui {
    /**
     * Slots number row by row, nine to a row, so 10, 12, 14 and 16 sit in the middle row (9 + 1,
     * 3, 5, 7), 22 is the centre of the bottom row (18 + 4) and 4 is the centre of the top row.
     */
    private const val SIZE = 27
    internal val sounds = GuiSoundsCfg()
    /**
     * These fillers are put into the list before any button item in buildItems.
     */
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

    /**
     * backPage is not read here; it is passed unchanged to RegionExceptionsGui and
     * RegionProtectionsGui.
     */
    fun open(player: class_3222, regionId: String, flag: RegionFlag, backPage: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
        // Without the permission or an existing region the call returns quietly: no sound plays
        // and no menu opens.
        RegionManager.get(regionId) ?: return
        GuiMenuUtils.playOpen(player, sounds)
        openGui(
            player = player,
            title = GuiMenuUtils.title("&5ShadowGuard &8» &e${displayName(flag)}"),
            guiItems = buildItems(player, regionId, flag),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    // If the region was removed while the menu was open, every click does nothing.
                    // Slots not listed below are also ignored.
                    val region = RegionManager.get(regionId) ?: return
                    when (slot) {
                        10 -> setState(player, regionId, flag, RegionFlagState.ALLOW)
                        12 -> setState(player, regionId, flag, RegionFlagState.UNSET)
                        14 -> setState(player, regionId, flag, RegionFlagState.DENY)
                        16 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionExceptionsGui.open(player, regionId, flag, backPage)
                        }
                        22 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionProtectionsGui.open(player, region.id, backPage)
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
     * Permission is checked again here, not only in open. The region is changed and saved before
     * the refresh, so buildItems reads the new state and the glow moves to the chosen button.
     */
    internal fun setState(player: class_3222, regionId: String, flag: RegionFlag, state: RegionFlagState) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
        val region = RegionManager.get(regionId) ?: return
        region.setFlag(flag, state)
        RegionManager.save(region)
        GuiMenuUtils.playClick(player, sounds)
        updateOpenGui(player, buildItems(player, regionId, flag), expectedSize = SIZE)
    }

    private fun buildItems(player: class_3222, regionId: String, flag: RegionFlag): List<GuiItem> {
        // With no region the menu gets no items at all, not even the fillers.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val currentState = region.flagState(flag)
        // rule is null when the region has no entry for this flag id, and the exception count then
        // shows 0.
        val rule = region.flags[flag.id]
        val items = mutableListOf<GuiItem>()
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)

        // The info item at slot 4 always glows and shows the current state in its matching colour.
        items += item(
            player, 4,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=",
            "&e${displayName(flag)}", listOf(
                "",
                "&8• &7ꜰʟᴀɢ ɪᴅ: &8${flag.id}",
                "&8• &7ʀᴇɢɪᴏɴ: &f${region.displayName}",
                "&8• &7sᴛᴀᴛᴇ: ${stateColor(currentState)}${currentState.name}",
                "&8• &7ᴇxᴄᴇᴘᴛɪᴏɴs: &f${exceptionCount(rule)}"
            ), true
        )
        // Only the button that matches currentState glows. The when in stateColor covers ALLOW,
        // DENY and UNSET with no else branch, so exactly one of these three buttons is lit.
        items += item(
            player, 10,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGI1OTljNjE4ZTkxNGMyNWEzN2Q2OWY1NDFhMjJiZWJiZjc1MTYxNTI2Mzc1NmYyNTYxZmFiNGNmYTM5ZSJ9fX0=",
            "&aᴀʟʟᴏᴡ",
            listOf(
                "&8• &7ᴀʟʟᴏᴡ ᴛʜɪs ᴘʀᴏᴛᴇᴄᴛɪᴏɴ/ᴀᴄᴛɪᴏɴ.",
                "",
                "&eClick to select"
            ),
            currentState == RegionFlagState.ALLOW
        )
        items += item(
            player, 12,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmJhMGM0YTBmZGNlOTIzYTkwNDgzMjhkNjY0MTQ3YzViOTI0NDkxZjRlZTVmZWE3MWYzZTllYzMxNCJ9fX0=",
            "&7ᴜɴsᴇᴛ", listOf(
                "&8• &7ᴅᴏ ɴᴏᴛ ᴅᴇꜰɪɴᴇ ᴛʜɪs ꜰʟᴀɢ ʜᴇʀᴇ.",
                "",
                "&eClick to select"
            ),
            currentState == RegionFlagState.UNSET
        )
        items += item(
            player, 14,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjE4NTZjN2IzNzhkMzUwMjYyMTQzODQzZDFmOWZiYjIxOTExYTcxOTgzYmE3YjM5YTRkNGJhNWI2NmJlZGM2In19fQ==",
            "&cᴅᴇɴʏ", listOf(
                "&8• &7ᴅᴇɴʏ ᴛʜɪs ᴘʀᴏᴛᴇᴄᴛɪᴏɴ/ᴀᴄᴛɪᴏɴ.",
                "",
                "&eClick to select"
            ),
            currentState == RegionFlagState.DENY
        )
        items += item(
            player, 16,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmFmYTMxOGFjMDhmNjdhNWJjMjQ0M2QwM2VhZjI0ZWQyMjBkNDNiODMzYjNhZDU3YzNhNDk5Njk4ZmU3ZjUzZCJ9fX0=",
            "&bProtection Exceptions", listOf(
                "&8• &7ᴀʟʟᴏᴡ ᴏʀ ᴅᴇɴʏ sᴘᴇᴄɪꜰɪᴄ ʙʟᴏᴄᴋs, ɪᴛᴇᴍs ᴀɴᴅ ᴇɴᴛɪᴛɪᴇs.",
                "&8• &7ᴄᴏɴꜰɪɢᴜʀᴇᴅ: &e${exceptionCount(rule)}",
                "",
                "&eClick to manage"
            ), false
        )
        // The back button sends the player to RegionProtectionsGui through the slot 22 branch in
        // open.
        items += item(player, 22, "minecraft:barrier", "&cʙᴀᴄᴋ", emptyList(), false)
        return items
    }

    /**
     * Adds the six allow and deny lists for blocks, items and entities. For example, 2 allowBlocks
     * plus 1 denyEntities shows as 3.
     */
    private fun exceptionCount(rule: RegionFlagRule?): Int {
        val exceptions = rule?.exceptions ?: return 0
        return exceptions.allowBlocks.size + exceptions.denyBlocks.size + exceptions.allowItems.size +
            exceptions.denyItems.size + exceptions.allowEntities.size + exceptions.denyEntities.size
    }

    /**
     * This when has no else branch, so adding a value to RegionFlagState stops compilation until a
     * colour is given here.
     */
    private fun stateColor(state: RegionFlagState): String = when (state) {
        RegionFlagState.ALLOW -> "&a"
        RegionFlagState.DENY -> "&c"
        RegionFlagState.UNSET -> "&7"
    }

    /**
     * The id is split on underscores and the first character of each part is upper-cased, so
     * "block_break" becomes "Block Break". The rest of each part is left as it is, and a double
     * underscore leaves an empty part, which gives two spaces.
     */
    private fun displayName(flag: RegionFlag): String =
        flag.id.split("_").joinToString(" ") { part ->
            part.replaceFirstChar { char -> char.uppercase() }
        }

    /**
     * Builds the stack from a one-off GuiItemCfg for this player and pins it to the given slot.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String>,
        glow: Boolean
    ) = GuiItem(
        GuiItemFactory.fromCfg(
            player,
            GuiItemCfg(
                item = material,
                name = name,
                lore = lore,
                glow = glow,
            )
        ),
        slot
    )
}
