/*
 * Shows a three-row chest menu for editing one attribute entry of a region: its amount, its
 * operation, or removing it. open builds the items from the stored region, and each click re-reads
 * the region through action, changes the entry, saves it with RegionManager.save and then calls
 * RegionRuntimeManager.sync. Value edits go out to AnvilTextInputGui and come back by reopening
 * this menu. Remove and back both return to RegionAttributesGui at the page passed in as backPage.
 * A help page index, held in a local captured by the click handler, picks which operation the "How
 * It Works" item explains and is passed into every rebuild.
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
import org.rensalix.shadowguard.manager.RegionAttributeManager
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.manager.RegionRuntimeManager
import org.rensalix.shadowguard.region.RegionAttributeAction
import org.rensalix.shadowguard.region.RegionAttributeOperation
import org.rensalix.shadowguard.region.RegionLimits

/**
 * Holds only constants; all per-menu state lives in locals of open and its click handler.
 */
object RegionAttributeEditGui {
    /**
     * 27 slots make three rows of nine, matching the filler ranges 0-8, 9-17 and 18-26 and the
     * button slots used below.
     */
    private const val SIZE = 27

    private val sounds = GuiSoundsCfg()

    /**
     * One filler entry covering all 27 slots with a blank-named gray pane.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            "background",
            GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " ",
            ),
            listOf("0-8", "9-17", "18-26"),
        ),
    )

    /**
     * Checks the edit permission, then stops silently if the region or attribute is gone. backPage
     * is only carried through so the list menu reopens at the page the player came from.
     */
    fun open(player: class_3222, regionId: String, attributeId: String, backPage: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val initialAction = action(regionId, attributeId) ?: return
        // The help page starts at the current operation so it first explains what is set;
        // coerceAtLeast(0) keeps it in range if indexOf returns -1.
        var helpPage = RegionAttributeOperation.entries.indexOf(initialAction.operation).coerceAtLeast(0)
        GuiMenuUtils.playOpen(player, sounds)
        openGui(player,
            title = GuiMenuUtils.title("&6Edit: &e${name(attributeId)}"),
            guiItems = buildItems(player, regionId, attributeId, helpPage),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // Permission is checked again on every click, and region and attribute are looked
                // up fresh, so a click after the entry was removed elsewhere does nothing. Slots
                // not listed in the when are ignored.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    val region = RegionManager.get(regionId) ?: return
                    val attribute = action(regionId, attributeId) ?: return
                    when (slot) {
                        10 -> editValue(player, regionId, attributeId, backPage)
                        // With three operations, a right-click on page 0 gives (0 - 1 + 3) % 3 =
                        // 2, wrapping to the last page; adding the size first keeps the remainder
                        // from going negative.
                        12 -> {
                            // Cycles the help page through the operations without changing the attribute
                            helpPage = if (rightClick) {
                                (helpPage - 1 + RegionAttributeOperation.entries.size) % RegionAttributeOperation.entries.size
                            } else {
                                (helpPage + 1) % RegionAttributeOperation.entries.size
                            }
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, attributeId, helpPage), SIZE)
                        }
                        14 -> {
                            // The operation is changed on the attribute object in place, so save
                            // must come after it. The help page is then moved to the new operation
                            // so both items agree.
                            attribute.operation = if (rightClick) previousOperation(attribute.operation) else nextOperation(attribute.operation)
                            helpPage = RegionAttributeOperation.entries.indexOf(attribute.operation)
                            RegionManager.save(region)
                            // Sync runs after save so the runtime state is rebuilt from the
                            // updated region; it is given player.field_13995 as is.
                            RegionRuntimeManager.sync(player.field_13995)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, attributeId, helpPage), SIZE)
                        }
                        16 -> {
                            // removeIf drops every entry with this id, not just the first match
                            // that action found. The menu then leaves, since nothing is left to
                            // edit.
                            region.settings.attributes.removeIf { it.attributeId == attributeId }
                            RegionManager.save(region)
                            RegionRuntimeManager.sync(player.field_13995)
                            GuiMenuUtils.playClick(player, sounds)
                            RegionAttributesGui.open(player, regionId, backPage)
                        }
                        22 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionAttributesGui.open(player, regionId, backPage)
                        }
                    }
                }

                // Only plays a sound; helpPage needs no cleanup because it lives in the closure.
                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            },
        )
    }

    /**
     * Hands the edit to an anvil text prompt prefilled with the current amount. Submit and cancel
     * both reopen this menu through open, which rebuilds items from saved state and resets the
     * help page to the current operation.
     */
    private fun editValue(player: class_3222, regionId: String, attributeId: String, backPage: Int) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val attribute = action(regionId, attributeId) ?: return
        GuiMenuUtils.playClick(player, sounds)
        AnvilTextInputGui.open(
            player = player,
            title = "&6Attribute Value",
            initialText = attribute.amount.format(),
            hintName = "&eᴠᴀʟᴜᴇ",
            hintLore = listOf("&7ᴇxᴀᴍᴘʟᴇs:", "&8• &f0.05", "&8• &f0.5", "&8• &f-0.25"),
            confirmName = "&asᴀᴠᴇ ᴠᴀʟᴜᴇ",
            confirmLore = listOf("&8• &7ᴠᴀʟᴜᴇ: &f%input%", "", "&eClick to save."),
            validator = { it.trim().toDoubleOrNull()?.let { n -> n.isFinite() && n in -RegionLimits.MAX_ATTRIBUTE_ABS_VALUE..RegionLimits.MAX_ATTRIBUTE_ABS_VALUE } == true },
            onSubmit = { p, input ->
                if (GuiMenuUtils.requirePermissionOrOp(p, "shadowguard.region.edit")) {
                    // return@open leaves only the submit lambda. If the region or attribute
                    // vanished while the prompt was open, nothing is saved and the menu is not
                    // reopened.
                    val region = RegionManager.get(regionId) ?: return@open
                    val current = action(regionId, attributeId) ?: return@open
                    current.amount = input.trim().toDouble()
                    RegionManager.save(region)
                    RegionRuntimeManager.sync(p.field_13995)
                    open(p, regionId, attributeId, backPage)
                }
            },
            onCancel = { p -> open(p, regionId, attributeId, backPage) },
        )
    }

    /**
     * Returns an empty list when the attribute no longer exists. Fillers go in first, then the
     * summary item at 4 and the buttons at 10, 12, 14, 16 and 22, whose slot numbers must match
     * the when in open.
     */
    private fun buildItems(player: class_3222, regionId: String, attributeId: String, helpPage: Int): List<GuiItem> {
        val attribute = action(regionId, attributeId) ?: return emptyList()
        val items = mutableListOf<GuiItem>()

        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        // Glowing summary item showing the id, the formatted amount and the operation name.
        items += player.item(
            4,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzM1ODE2ODRhYjQxNTE0MTk1OWRhYTEwNTM5YWU2ZmYwNTI2MjQ2ZGMwM2Q1ZTFkNzQ0NzliMDMyNTUxNmU1YyJ9fX0=",
            "&d${name(attributeId)}",
            listOf(
                "",
                "&8• &7ɪᴅ: &f$attributeId",
                "&8• &7ᴠᴀʟᴜᴇ: &f${attribute.amount.format()}",
                "&8• &7ᴏᴘᴇʀᴀᴛɪᴏɴ: &f${operationName(attribute.operation)}",
            ),
            glow = true,
        )
        items += player.item(
            10,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjFkODU5ZThiMTRmNjI2NDY4NTljZjM4MDRhNjRmMTA2MGQ2ODc5MzQxYjRjMzM4NWI0NmEwZWM0MGZhZjczYyJ9fX0=",
            "&6Value",
            listOf(
                "&8• &7ᴄᴜʀʀᴇɴᴛ: &f${attribute.amount.format()}",
                "",
                "&eClick to edit",
            ),
        )
        // Shows the operation at helpPage, which can differ from the attribute's own operation
        // while the player browses.
        items += player.item(
            12,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjZlNTIyZDkxODI1MjE0OWU2ZWRlMmVkZjNmZTBmMmMyYzU4ZmVlNmFjMTFjYjg4YzYxNzIwNzIxOGFlNDU5NSJ9fX0=",
            "&fHow It Works",
            operationLore(helpPage),
        )
        items += player.item(
            14,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWU1ZWRmZTkwMTU2Y2U5YjViNmI4MDc5M2RjMmNiZmU4NTBkZGVjODU2Yzk5ZWViZGUzMTc3NWNjZTk1NjA0MSJ9fX0=",
            "&3Operation",
            listOf(
                "&8• &7ᴄᴜʀʀᴇɴᴛ: &e${operationName(attribute.operation)}",
                "",
                "&eʟᴇꜰᴛ ᴄʟɪᴄᴋ &8- &7ɴᴇxᴛ",
                "&eʀɪɢʜᴛ ᴄʟɪᴄᴋ &8- &7ᴘʀᴇᴠɪᴏᴜs",
            ),
        )
        items += player.item(
            16,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWZkMjQwMDAwMmFkOWZiYmJkMDA2Njk0MWViNWIxYTM4NGFiOWIwZTQ4YTE3OGVlOTZlNGQxMjlhNTIwODY1NCJ9fX0=",
            "&8• &cRemove Attribute",
            listOf("&7ʀᴇᴍᴏᴠᴇ ᴛʜɪs ᴀᴛᴛʀɪʙᴜᴛᴇ.", "", "&cClick to remove"),
        )
        items += player.item(22, "minecraft:barrier", "&cʙᴀᴄᴋ", emptyList())
        return items
    }

    /**
     * Returns the first entry with this id in the region's settings, or null if the region or the
     * entry is missing.
     */
    private fun action(regionId: String, attributeId: String): RegionAttributeAction? {
        return RegionManager.get(regionId)?.settings?.attributes?.firstOrNull { it.attributeId == attributeId }
    }

    /**
     * Fixed cycle ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL and back. The when has no
     * else, so a new enum entry will not compile until it is handled here and in
     * previousOperation.
     */
    private fun nextOperation(operation: RegionAttributeOperation): RegionAttributeOperation = when (operation) {
        RegionAttributeOperation.ADD_VALUE -> RegionAttributeOperation.ADD_MULTIPLIED_BASE
        RegionAttributeOperation.ADD_MULTIPLIED_BASE -> RegionAttributeOperation.ADD_MULTIPLIED_TOTAL
        RegionAttributeOperation.ADD_MULTIPLIED_TOTAL -> RegionAttributeOperation.ADD_VALUE
    }

    /**
     * Reverse of nextOperation; the two must stay inverses so a left and a right click undo each
     * other.
     */
    private fun previousOperation(operation: RegionAttributeOperation): RegionAttributeOperation = when (operation) {
        RegionAttributeOperation.ADD_VALUE -> RegionAttributeOperation.ADD_MULTIPLIED_TOTAL
        RegionAttributeOperation.ADD_MULTIPLIED_BASE -> RegionAttributeOperation.ADD_VALUE
        RegionAttributeOperation.ADD_MULTIPLIED_TOTAL -> RegionAttributeOperation.ADD_MULTIPLIED_BASE
    }

    private fun operationLore(page: Int): List<String> {
        // coerceIn clamps an out-of-range page to the first or last operation instead of throwing.
        val operation = RegionAttributeOperation.entries[page.coerceIn(0, RegionAttributeOperation.entries.lastIndex)]
        val explanation = when (operation) {
            RegionAttributeOperation.ADD_VALUE -> listOf(
                "&8• &7ᴀᴅᴅs ᴛʜᴇ ᴠᴀʟᴜᴇ ᴅɪʀᴇᴄᴛʟʏ.",
                "&8• &70.05 ᴍᴇᴀɴs &d+0.05",
            )
            RegionAttributeOperation.ADD_MULTIPLIED_BASE -> listOf(
                "&8• &7ᴍᴜʟᴛɪᴘʟɪᴇs ᴛʜᴇ ʙᴀsᴇ ᴠᴀʟᴜᴇ.",
                "&8• &70.20 ᴍᴇᴀɴs &d+20% ʙᴀsᴇ",
            )
            RegionAttributeOperation.ADD_MULTIPLIED_TOTAL -> listOf(
                "&8• &7ᴍᴜʟᴛɪᴘʟɪᴇs ᴛʜᴇ ꜰɪɴᴀʟ ᴠᴀʟᴜᴇ.",
                "&8• &70.20 ᴍᴇᴀɴs &d+20% ᴛᴏᴛᴀʟ",
            )
        }
        // Order is a blank line, the viewed operation's name, a blank line, the explanation, then
        // the click hints.
        return listOf("", "&8• &7ᴠɪᴇᴡɪɴɢ: &e${operationName(operation)}", "") + explanation + listOf(
            "",
            "&eʟᴇꜰᴛ ᴄʟɪᴄᴋ &8- &7ɴᴇxᴛ",
            "&eʀɪɢʜᴛ ᴄʟɪᴄᴋ &8- &7ᴘʀᴇᴠɪᴏᴜs",
        )
    }

    /**
     * Prefers the configured option name. Otherwise it strips through the first colon and first
     * dot and turns underscores into spaces, so "minecraft:generic.max_health" becomes "max
     * health".
     */
    private fun name(id: String) =
        RegionAttributeManager.option(id)?.name ?: id.substringAfter(":").substringAfter(".").replace("_", " ")

    /**
     * Title-cases the enum name, so ADD_MULTIPLIED_BASE becomes "Add Multiplied Base".
     */
    private fun operationName(operation: RegionAttributeOperation) =
        operation.name.lowercase().split("_").joinToString(" ") { part ->
            part.replaceFirstChar { char -> char.uppercase() }
        }

    /**
     * Whole numbers print without a decimal part, so 2.0 shows as "2", while 0.05 keeps the
     * Double.toString form "0.05".
     */
    private fun Double.format(): String = if (this % 1.0 == 0.0) {
        toInt().toString()
    } else {
        toString()
    }

    /**
     * Wraps GuiItemFactory.fromCfg for the receiver class_3222 so each button is one call; lore
     * and glow default to none.
     */
    private fun class_3222.item(
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false,
    ): GuiItem {
        return GuiItem(
            itemStack = GuiItemFactory.fromCfg(
                this,
                GuiItemCfg(
                    item = material,
                    name = name,
                    lore = lore,
                    glow = glow,
                ),
            ),
            slot = slot,
        )
    }
}
