/*
 * Builds and runs a 36-slot chest menu for one region's enter and leave settings. open checks the
 * edit permission and that the region exists, draws the items from buildItems, and attaches a
 * GuiInteraction that sends slot clicks either to other region menus or to the two message
 * handlers. editMessage hands off to an anvil text prompt whose submit and cancel callbacks both
 * reopen this menu. clearMessage nulls a message, saves, and redraws the open screen in place.
 * Every entry point checks "shadowguard.region.edit" again and looks the region up by id, rather
 * than holding on to a region object.
 */
package org.rensalix.shadowguard.gui.ui

import net.minecraft.class_3222
import org.rensalix.shadowguard.gui.AnvilTextInputGui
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
import org.rensalix.shadowguard.region.RegionLimits

object RegionSettingsGui {
    /**
     * Four rows of nine slots; the same value goes to openGui, getGuiScreenHandlerType,
     * fillerItems and updateOpenGui, so the item layout matches the screen handler.
     */
    private const val SIZE = 36
    private val sounds = GuiSoundsCfg()

    /**
     * The ranges cover the top row (0-8), the left and right edges of the middle rows (9, 17, 18,
     * 26) and the bottom row (27-35), which leaves slots 10-16 and 19-25 open; the back button at
     * 31 lies inside the bottom range and is added after the fillers in buildItems.
     */
    private val fillers = listOf(
            GuiFillerCfg(
                    id = "background",
                    item = GuiItemCfg(item = "minecraft:gray_stained_glass_pane", name = " "),
                    slots = listOf("0-8", "9,17,18,26", "27-35")
            )
    )

    fun open(player: class_3222, regionId: String) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        // A missing region ends the call silently, before any sound plays or screen opens.
        RegionManager.get(regionId) ?: return
        GuiMenuUtils.playOpen(player, sounds)
        // The callbacks capture only regionId, so each click acts on whatever region is stored
        // under that id at click time.
        openGui(player, GuiMenuUtils.title("&5ShadowGuard &8» &eRegion Settings"), buildItems(player, regionId), SIZE, getGuiScreenHandlerType(SIZE), object : GuiInteraction {
            override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                // Checked on every click, so a player who loses the permission while the menu is
                // open can no longer change anything.
                if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                // On slots 10 and 16, a left click edits and a right click clears. The other
                // listed slots play a click and open another menu. Unlisted slots, such as the
                // header at 4 and the fillers, do nothing.
                when (slot) {
                    10 -> if (rightClick) clearMessage(player, regionId, true) else editMessage(player, regionId, true)
                    11 -> { GuiMenuUtils.playClick(player, sounds); RegionCommandListGui.open(player, regionId, RegionCommandListGui.Trigger.ENTER) }
                    12 -> { GuiMenuUtils.playClick(player, sounds); RegionEffectsGui.open(player, regionId) }
                    13 -> { GuiMenuUtils.playClick(player, sounds); RegionAttributesGui.open(player, regionId) }
                    14 -> { GuiMenuUtils.playClick(player, sounds); RegionAccessControlGui.open(player, regionId) }
                    15 -> { GuiMenuUtils.playClick(player, sounds); RegionCommandListGui.open(player, regionId, RegionCommandListGui.Trigger.LEAVE) }
                    16 -> if (rightClick) clearMessage(player, regionId, false) else editMessage(player, regionId, false)
                    31 -> { GuiMenuUtils.playClick(player, sounds); RegionEditorGui.open(player, regionId) }
                }
            }

            override fun onGuiClose(player: class_3222) { GuiMenuUtils.playClose(player, sounds) }
        })
    }

    private fun editMessage(player: class_3222, regionId: String, enter: Boolean) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val region = RegionManager.get(regionId) ?: return
        // The stored message pre-fills the prompt; a null message becomes an empty field.
        val current = if (enter) region.settings.enterMessage else region.settings.leaveMessage
        GuiMenuUtils.playClick(player, sounds)
        AnvilTextInputGui.open(
            player = player,
            title = if (enter) "&6Enter Message" else "&6Leave Message",
            initialText = current ?: "",
            hintName = "&eᴍᴇssᴀɢᴇ",
            hintLore = listOf(
                "&7ᴀᴠᴀɪʟᴀʙʟᴇ ᴘʟᴀᴄᴇʜᴏʟᴅᴇʀs:",
                "&8• &f%player%",
                "&8• &f%region%",
                "&8• &f%region_id%"
            ),
            confirmName = "&asᴀᴠᴇ ᴍᴇssᴀɢᴇ",
            confirmLore = listOf(
                "&7ᴍᴇssᴀɢᴇ: &f%input%",
                "",
                "&eClick to save."
            ),
            validator = { input -> input.trim().isNotEmpty() && input.trim().length <= RegionLimits.MAX_MESSAGE_LENGTH },
            onSubmit = { confirmPlayer, input ->
                if (!GuiMenuUtils.requirePermissionOrOp(confirmPlayer, "shadowguard.region.edit")) return@open
                val currentRegion = RegionManager.get(regionId) ?: return@open
                if (enter) currentRegion.settings.enterMessage = input.trim() else currentRegion.settings.leaveMessage = input.trim()
                RegionManager.save(currentRegion)
                open(confirmPlayer, regionId)
            },
            onCancel = { backPlayer -> open(backPlayer, regionId) }
        )
    }

    private fun clearMessage(player: class_3222, regionId: String, enter: Boolean) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val region = RegionManager.get(regionId) ?: return
        // Null, not an empty string, marks a cleared message; messageLore shows both as not set.
        if (enter) region.settings.enterMessage = null else region.settings.leaveMessage = null
        RegionManager.save(region)
        GuiMenuUtils.playClick(player, sounds)
        // The items are redrawn on the screen that is already open, so no open sound plays and the
        // player stays on the same menu.
        updateOpenGui(player, buildItems(player, regionId), SIZE)
    }

    private fun buildItems(player: class_3222, regionId: String): List<GuiItem> {
        // If the region has been removed, the menu gets no items at all, fillers included.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val items = mutableListOf<GuiItem>()
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        items += item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=", "&bRegion Settings", listOf("", "&7ʀᴇɢɪᴏɴ: &e${region.displayName}", "&8• &7ᴄᴏɴꜰɪɢᴜʀᴇ ᴡʜᴀᴛ ʜᴀᴘᴘᴇɴs ᴡʜᴇɴ ᴘʟᴀʏᴇʀs ᴇɴᴛᴇʀ ᴏʀ ʟᴇᴀᴠᴇ."), glow = true)

        // Counts, access flags and messages are read when the items are built, so after any change
        // the items must be built again to show it.
        items += item(player, 10, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWNhOWNmZWVjMGM2ZjJkMGMxYjI5NWJhZjJkZmZlMDAwZDRiOWYzNzI1ODI3ZjFkZDY3ZWI0NmFjMmFhZDY1NiJ9fX0=", "&aEnter Message", messageLore(region.settings.enterMessage))
        items += item(player, 11, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2FmNmMzY2FjOTRjODk0NGQwNDQxNTBjMWRkNWU0ZTZhYjUzYTAxMzgyZGFlNDYzOTE0ZmIzYmU1YTI3MzE5ZCJ9fX0=", "&aEnter Commands", listOf("&7ᴄᴏᴍᴍᴀɴᴅs: &d${region.settings.enterCommands.size}", "", "&8• &7ᴇxᴇᴄᴜᴛᴇᴅ ᴡʜᴇɴ ᴀ ᴘʟᴀʏᴇʀ ᴇɴᴛᴇʀs ᴛʜɪs ʀᴇɢɪᴏɴ.", "", "&eClick to manage"))
        items += item(player, 12, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjcxZDFlOTBmYzA1YWEwOTA1YjBiNTBjZDZmMDZhYjE3YjEzOGZmZWFmZmI4OGY2NmY0MDEzNmFkNzE5NGViNiJ9fX0=", "&5Region Effects", listOf("&7ᴇꜰꜰᴇᴄᴛs: &f${region.settings.effects.size}", "", "&8• &7ᴀᴘᴘʟʏ sᴛᴀᴛᴜs ᴇꜰꜰᴇᴄᴛs ᴡʜɪʟᴇ ᴘʟᴀʏᴇʀs ᴀʀᴇ ɪɴsɪᴅᴇ ᴛʜᴇ ʀᴇɢɪᴏɴ.", "", "&eClick to manage"))

        items += item(player, 15, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmM1MzQ1MjkwZDdlNDRkZWEzYTg5MGQ0ZDAxNDBmYzEwYTUyYTkwOTc2NzQzOGYwZjViNWQyODc3Y2JhNDg0YyJ9fX0=", "&6Leave Commands", listOf("&7ᴄᴏᴍᴍᴀɴᴅs: &f${region.settings.leaveCommands.size}", "", "&8• &7ᴇxᴇᴄᴜᴛᴇᴅ ᴡʜᴇɴ ᴀ ᴘʟᴀʏᴇʀ ʟᴇᴀᴠᴇs ᴛʜɪs ʀᴇɢɪᴏɴ.", "", "&eClick to manage"))
        items += item(player, 16, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzJkZjk0NGI0NzQyMGEzN2RmYTgyMzJmNzRhNmU1N2JjMzViZWIyN2VkYjYwOGQ2MGYwNDcxMGU0ZjIzNzhkZCJ9fX0=", "&6Leave Message", messageLore(region.settings.leaveMessage))

        items += item(player, 13, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzM1ODE2ODRhYjQxNTE0MTk1OWRhYTEwNTM5YWU2ZmYwNTI2MjQ2ZGMwM2Q1ZTFkNzQ0NzliMDMyNTUxNmU1YyJ9fX0=", "&3Region Attributes", listOf("&7ᴀᴛᴛʀɪʙᴜᴛᴇs: &f${region.settings.attributes.size}", "", "&8• &7ᴍᴏᴅɪꜰʏ ᴘʟᴀʏᴇʀ ᴀᴛᴛʀɪʙᴜᴛᴇs ᴡʜɪʟᴇ ɪɴsɪᴅᴇ ᴛʜɪs ʀᴇɢɪᴏɴ.", "", "&eClick to manage"))
        // The entry and exit lines each show allow or deny from the region's boolean access flags.
        items += item(player, 14, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzNiYzVlNjI1MWRmM2Y5ZWZiMDhiYTNiYzU3NDQwNTUxMTZkM2Y1OTQ4NTU3NTViNWY2YzE0NzAyMzkyYjM5MSJ9fX0=", "&dEntry & Exit Control", listOf("&7ᴇɴᴛʀʏ: ${if (region.settings.access.entryAllowed) "&aᴀʟʟᴏᴡ" else "&cᴅᴇɴʏ"}", "&7ᴇxɪᴛ: ${if (region.settings.access.exitAllowed) "&aᴀʟʟᴏᴡ" else "&cᴅᴇɴʏ"}", "", "&8• &7ᴄᴏɴᴛʀᴏʟ ᴀᴄᴄᴇss ᴛʜʀᴏᴜɢʜ ᴛʜᴇ ʀᴇɢɪᴏɴ ʙᴏᴜɴᴅᴀʀɪᴇs", "", "&eClick to manage"))

        items += item(player, 31, "minecraft:barrier", "&cʙᴀᴄᴋ")
        return items
    }

    /**
     * A null or blank message shows a red not-set line; any other value is shown after a white
     * colour code.
     */
    private fun messageLore(message: String?) = listOf(
            "&7ᴄᴜʀʀᴇɴᴛ:",
            if (message.isNullOrBlank()) "&cɴᴏᴛ sᴇᴛ" else "&f$message",
            "",
            "&eLeft Click &8- &7Edit",
            "&eRight Click &8- &7Clear"
    )

    /**
     * Wraps the arguments in a GuiItemCfg and turns it into an item for this player through
     * GuiItemFactory; lore defaults to empty and glow to false.
     */
    private fun item(player: class_3222, slot: Int, material: String, name: String, lore: List<String> = emptyList(), glow: Boolean = false): GuiItem {
        val cfg = GuiItemCfg(item = material, name = name, lore = lore, glow = glow)
        return GuiItem(GuiItemFactory.fromCfg(player, cfg), slot)
    }
}
