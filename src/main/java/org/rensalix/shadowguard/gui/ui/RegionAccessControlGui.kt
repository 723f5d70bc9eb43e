/*
 * Shows a three-row chest menu for editing one region's entry and exit access settings, and writes
 * each click back to those settings. open checks the edit permission and that the region exists,
 * then shows the items from buildItems. Each click reads the region again from RegionManager,
 * changes its access settings, saves it and rebuilds the whole item list, so the menu always
 * reflects stored state. The two deny-message slots hand off to an anvil text input through
 * editMessage, and that input's submit and cancel callbacks both reopen this menu. One sounds
 * config is shared by the open, click and close sounds of every viewer.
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

object RegionAccessControlGui {

    /**
     * A single shared sound config, used by open, every click branch, editMessage and the close
     * handler.
     */
    internal val sounds = GuiSoundsCfg()
    /**
     * Three rows of nine slots, so valid slot indices run 0 to 26. The same value is passed as the
     * inventory size, to pick the screen handler type, and to the filler and refresh calls.
     */
    private const val SIZE = 27

    /**
     * The three ranges together cover slots 0 through 26. buildItems adds these panes before the
     * real buttons, which use some of the same slot numbers.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " "
            ),
            slots = listOf("0-8", "9-17", "18-26")
        )
    )

    fun open(player: class_3222, regionId: String) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        // This only checks that the region exists and discards the result. buildItems looks the
        // region up again by id.
        RegionManager.get(regionId) ?: return

        GuiMenuUtils.playOpen(player, sounds)

        openGui(
            player = player,
            title = GuiMenuUtils.title("&6Entry & Exit Control"),
            guiItems = buildItems(player, regionId),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // Permission and region are checked again on every click because the menu can stay
                // open while either changes. The region is fetched fresh so edits go to the stored
                // object rather than one captured when the menu opened.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    val currentRegion = RegionManager.get(regionId) ?: return
                    val access = currentRegion.settings.access

                    // The slot numbers match the layout in buildItems. Filler slots and the header
                    // at slot 4 have no branch, so clicking them does nothing.
                    when (slot) {
                        11 -> {
                            // Each toggle branch follows the same order: flip, save, play the
                            // sound, redraw. For example, if entryAllowed is true, a click sets it
                            // to false, and slot 11 is redrawn with a red deny status and no glow.
                            access.entryAllowed = !access.entryAllowed
                            RegionManager.save(currentRegion)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId), SIZE)
                        }
                        12 -> {
                            access.exitAllowed = !access.exitAllowed
                            RegionManager.save(currentRegion)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId), SIZE)
                        }
                        14 -> {
                            access.ownersBypass = !access.ownersBypass
                            RegionManager.save(currentRegion)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId), SIZE)
                        }
                        15 -> {
                            access.membersBypass = !access.membersBypass
                            RegionManager.save(currentRegion)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId), SIZE)
                        }
                        10 -> {
                            // A right click clears the custom message to null, which messageLore
                            // shows as the default message. A left click opens the text editor
                            // instead, and that path neither saves nor redraws here.
                            if (rightClick) {
                                access.entryDenyMessage = null
                                RegionManager.save(currentRegion)
                                GuiMenuUtils.playClick(player, sounds)
                                updateOpenGui(player, buildItems(player, regionId), SIZE)
                            } else {
                                editMessage(player, regionId, true)
                            }
                        }
                        16 -> {
                            if (rightClick) {
                                access.exitDenyMessage = null
                                RegionManager.save(currentRegion)
                                GuiMenuUtils.playClick(player, sounds)
                                updateOpenGui(player, buildItems(player, regionId), SIZE)
                            } else {
                                editMessage(player, regionId, false)
                            }
                        }
                        22 -> {
                            // The back button opens the region settings menu in place of this one,
                            // so no redraw happens.
                            GuiMenuUtils.playClick(player, sounds)
                            RegionSettingsGui.open(player, regionId)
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
     * entry picks which message is edited: true for the entry deny message, false for the exit
     * one. It chooses both the title and the field that the submit callback writes.
     */
    private fun editMessage(player: class_3222, regionId: String, entry: Boolean) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val region = RegionManager.get(regionId) ?: return
        // The starting text is the current custom message, or an empty string when none is set.
        val current = if (entry) {
            region.settings.access.entryDenyMessage
        } else {
            region.settings.access.exitDenyMessage
        }

        GuiMenuUtils.playClick(player, sounds)

        AnvilTextInputGui.open(
            player = player,
            title = if (entry) "&6Entry Deny Message" else "&6Exit Deny Message",
            initialText = current ?: "",
            hintName = "&eᴍᴇssᴀɢᴇ",
            hintLore = listOf(
                "&7ᴘʟᴀᴄᴇʜᴏʟᴅᴇʀs:",
                "&8• &f%player%",
                "&8• &f%region%",
                "&8• &f%region_id%",
                "&8• &f%world%"
            ),
            confirmName = "&aSave Message",
            confirmLore = listOf(
                "&7ᴍᴇssᴀɢᴇ: &f%input%",
                "",
                "&eClick to save."
            ),
            validator = ::isValidMessage,
            onSubmit = { p, input ->
                if (!GuiMenuUtils.requirePermissionOrOp(p, "shadowguard.region.edit")) return@open
                val currentRegion = RegionManager.get(regionId) ?: return@open
                if (entry) {
                    // By this point the submit callback has checked the permission and region
                    // again, because the input screen may stay open for a while. The stored text
                    // is trimmed, matching the trimmed check in isValidMessage. After saving, open
                    // is called again, which repeats its permission check and open sound.
                    currentRegion.settings.access.entryDenyMessage = input.trim()
                } else {
                    currentRegion.settings.access.exitDenyMessage = input.trim()
                }
                RegionManager.save(currentRegion)
                open(p, regionId)
            },
            onCancel = { p -> open(p, regionId) }
        )
    }

    private fun buildItems(player: class_3222, regionId: String): List<GuiItem> {
        // If the region has been removed, the menu gets no items at all, not even fillers.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val access = region.settings.access
        val items = mutableListOf<GuiItem>()

        // Filler panes are added first, and the buttons below are appended after them at their own
        // slots.
        items.addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))

        // The header at slot 4 only shows the region's display name and does nothing when clicked,
        // because onItemClick has no branch for slot 4.
        items += item(
            player,
            4,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzNiYzVlNjI1MWRmM2Y5ZWZiMDhiYTNiYzU3NDQwNTUxMTZkM2Y1OTQ4NTU3NTViNWY2YzE0NzAyMzkyYjM5MSJ9fX0=",
            "&bEntry & Exit Control",
            listOf(
                "&8• &7ʀᴇɢɪᴏɴ: &e${region.displayName}",
                "",
                "&8• &7ᴄᴏɴᴛʀᴏʟ ᴡʜᴏ ᴄᴀɴ ᴄʀᴏss",
                "&7ᴛʜᴇ ʀᴇɢɪᴏɴ ʙᴏᴜɴᴅᴀʀɪᴇs."
            ),
            glow = true
        )

        // Each toggle passes the live flag, so its status line, description and glow always show
        // the saved value.
        items += toggleItem(
            player, 11,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTFjMGU2OWYyY2RiNTQyNmFhZWQ3MTFjZTAzZWE2ZDcwOWM5MmU5YmViODRhZDFkMjJiNTg0YzQ2MWQ1MzM1ZCJ9fX0=",
            "&2Entry", access.entryAllowed,
            "ᴘʟᴀʏᴇʀs ᴍᴀʏ ᴇɴᴛᴇʀ",
            "ᴘʟᴀʏᴇʀs ᴄᴀɴɴᴏᴛ ᴇɴᴛᴇʀ"
        )

        items += toggleItem(
            player, 12,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjk1MGNiNjVlNDFiMWQ2NjhjZjg4MmViODk4NWUwM2UxNzY2MTc5NTU2NjM2NDA3MTRmYzA4ZmJlZTFmMWE0NiJ9fX0=",
            "&6Exit", access.exitAllowed,
            "ᴘʟᴀʏᴇʀs ᴍᴀʏ ʟᴇᴀᴠᴇ",
            "ᴘʟᴀʏᴇʀs ᴄᴀɴɴᴏᴛ ʟᴇᴀᴠᴇ"
        )

        items += toggleItem(
            player, 14,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWJmMjdmOTQ0YWFjOWVhOTZkOWZlZWU0N2Q5ZjI5MzM3MGY1OGU1ZjUzNDJkMGE4MDFjYmVhM2VjMjNjMmI0OSJ9fX0=",
            "&6Owner Bypass", access.ownersBypass,
            "ᴏᴡɴᴇʀs ʙʏᴘᴀss ᴀᴄᴄᴇss ʀᴜʟᴇs",
            "ᴏᴡɴᴇʀs ꜰᴏʟʟᴏᴡ ᴀᴄᴄᴇss ʀᴜʟᴇs"
        )

        items += toggleItem(
            player, 15,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQwYTU1ODk4ZTkxODE4NTZjZTVkYjNlZGU3ZjAxZTczOTM5YjU1YTE4MDkwNjNmNDU1NjBlNDRhZjM0YTY2MCJ9fX0=",
            "&3Member Bypass", access.membersBypass,
            "ᴍᴇᴍʙᴇʀs ʙʏᴘᴀss ᴀᴄᴄᴇss ʀᴜʟᴇs",
            "ᴍᴇᴍʙᴇʀs ꜰᴏʟʟᴏᴡ ᴀᴄᴄᴇss ʀᴜʟᴇs"
        )

        // The two message buttons at slots 10 and 16 show their current text through messageLore.
        // A left click edits the message and a right click resets it.
        items += item(
            player, 10,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWNhOWNmZWVjMGM2ZjJkMGMxYjI5NWJhZjJkZmZlMDAwZDRiOWYzNzI1ODI3ZjFkZDY3ZWI0NmFjMmFhZDY1NiJ9fX0=",
            "&8• &aᴇɴᴛʀʏ ᴅᴇɴʏ ᴍᴇssᴀɢᴇ",
            messageLore(access.entryDenyMessage)
        )

        items += item(
            player, 16,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzJkZjk0NGI0NzQyMGEzN2RmYTgyMzJmNzRhNmU1N2JjMzViZWIyN2VkYjYwOGQ2MGYwNDcxMGU0ZjIzNzhkZCJ9fX0=",
            "&8• &6ᴇxɪᴛ ᴅᴇɴʏ ᴍᴇssᴀɢᴇ",
            messageLore(access.exitDenyMessage)
        )

        // The barrier at slot 22 is the back button handled in onItemClick.
        items += item(
            player, 22,
            "minecraft:barrier",
            "&cʙᴀᴄᴋ"
        )

        return items
    }

    /**
     * enabled picks the status color, the allow or deny word, the description and whether the item
     * glows. For example, enabled false gives a red deny status, shows disabledText and turns the
     * glow off.
     */
    private fun toggleItem(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        enabled: Boolean,
        enabledText: String,
        disabledText: String
    ): GuiItem {
        val statusColor = if (enabled) "&a" else "&c"
        val description = if (enabled) enabledText else disabledText

        val cfg = GuiItemCfg(
            item = material,
            name = name,
            lore = listOf(
                "&7sᴛᴀᴛᴜs: ${statusColor}${if (enabled) "ᴀʟʟᴏᴡ" else "ᴅᴇɴʏ"}",
                "",
                "&8• &7$description",
                "",
                "&eClick to toggle"
            ),
            glow = enabled
        )

        return GuiItem(
            itemStack = GuiItemFactory.fromCfg(player, cfg),
            slot = slot
        )
    }

    /**
     * A null or blank message shows the default-message line. Any other value is shown as it is,
     * for example "Keep out" becomes a white line after the bullet.
     */
    private fun messageLore(message: String?): List<String> {
        return listOf(
            "&7ᴄᴜʀʀᴇɴᴛ:",
            if (message.isNullOrBlank()) "&8• &7ᴜsɪɴɢ ᴅᴇꜰᴀᴜʟᴛ ᴍᴇssᴀɢᴇ" else "&8• &f$message",
            "",
            "&8• &eʟᴇꜰᴛ ᴄʟɪᴄᴋ &8- &7ᴇᴅɪᴛ",
            "&8• &eʀɪɢʜᴛ ᴄʟɪᴄᴋ &8- &7ʀᴇsᴇᴛ"
        )
    }

    /**
     * lore and glow default to empty and off, so the back button needs only a slot, a material and
     * a name.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem {
        val cfg = GuiItemCfg(
            item = material,
            name = name,
            lore = lore,
            glow = glow
        )
        return GuiItem(
            itemStack = GuiItemFactory.fromCfg(player, cfg),
            slot = slot
        )
    }

    // Deny messages must be non-blank and at most 1024 characters once trimmed
    private fun isValidMessage(text: String): Boolean {
        // Trimming before both checks means surrounding spaces don't count. For example, "  hi  "
        // becomes a 2-character message that passes, while "   " becomes empty and fails.
        val trimmed = text.trim()
        return trimmed.isNotEmpty() && trimmed.length <= RegionLimits.MAX_MESSAGE_LENGTH
    }
}
