/*
 * Shows one region's flags as a paged 54-slot chest menu and routes clicks from it. open checks
 * permission and looks up the region, clamps the page, then opens the menu with the items from
 * buildItems. Its click handler keeps the current page in a captured local and redraws in place
 * through updateOpenGui when the page changes. It hands off to RegionEditorGui or RegionFlagGui
 * for other actions. flagAtSlot undoes the same page-and-slot arithmetic that buildItems uses, so
 * FLAG_SLOTS, PER_PAGE and RegionFlag.entries order must stay consistent.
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

object RegionProtectionsGui {
    /**
     * Six rows of nine slots; the same value sets the inventory size, the screen handler type and
     * the filler layout.
     */
    private const val SIZE = 54
    /**
     * Must not exceed FLAG_SLOTS.size (28), because buildItems indexes FLAG_SLOTS by position
     * within the page.
     */
    private const val PER_PAGE = 28

    /**
     * The inner 7x4 grid (columns 1 to 7 of rows 1 to 4); the flag at position i on a page goes to
     * FLAG_SLOTS[i].
     */
    internal val FLAG_SLOTS = listOf(
        10, 11, 12, 13, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25,
        28, 29, 30, 31, 32, 33, 34,
        37, 38, 39, 40, 41, 42, 43
    )

    internal val sounds = GuiSoundsCfg()
    /**
     * Covers the top and bottom rows and both side columns; buildItems adds these first and later
     * puts items on slots 4, 45, 49 and 53 of this border.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            "background",
            GuiItemCfg("minecraft:gray_stained_glass_pane", name = " "),
            listOf("0-8,9,17,18,26,27,35,36,44,45-53")
        )
    )

    /**
     * Returns without opening anything if the player lacks the permission or the region id is
     * unknown.
     */
    fun open(player: class_3222, regionId: String, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
        val region = RegionManager.get(regionId) ?: return
        // A var because the anonymous interaction below reads and changes it; each call to open
        // gets its own counter.
        var currentPage = validPage(page)
        GuiMenuUtils.playOpen(player, sounds)

        openGui(
            player = player,
            title = GuiMenuUtils.title("&bProtections &8» &e${region.displayName}"),
            guiItems = buildItems(player, regionId, currentPage),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // Looks the region up again on every click, so a region removed while the menu is
                // open sends the player back to RegionsGui.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    val current = RegionManager.get(regionId)
                    if (current == null) {
                        RegionsGui.open(player)
                        return
                    }
                    when (slot) {
                        // Mirrors the condition under which buildItems draws the previous arrow,
                        // so clicking the filler at 45 on the first page does nothing.
                        45 -> if (currentPage > 0) {
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)
                        }
                        49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEditorGui.open(player, regionId)
                        }
                        // Same guard as the next arrow: on the last page, slot 53 is plain filler.
                        53 -> if (currentPage < pageCount() - 1) {
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)
                        }
                        in FLAG_SLOTS -> {
                            // Null for grid slots left empty on the last page, so those clicks are
                            // ignored.
                            val flag = flagAtSlot(currentPage, slot) ?: return
                            GuiMenuUtils.playClick(player, sounds)
                            RegionFlagGui.open(player, current.id, flag, currentPage)
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) = GuiMenuUtils.playClose(player, sounds)
            }
        )
    }

    /**
     * Returns an empty list if the region no longer exists; the order is filler first, then
     * header, flags and navigation.
     */
    internal fun buildItems(player: class_3222, regionId: String, page: Int): List<GuiItem> {
        val region = RegionManager.get(regionId) ?: return emptyList()
        val flags = RegionFlag.entries
        // With PER_PAGE 28, page 1 skips entries 0 to 27 and takes up to 28 more, fewer on the
        // last page.
        val pageFlags = flags.drop(page * PER_PAGE).take(PER_PAGE)
        val items = mutableListOf<GuiItem>()
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        // The header counts configured rules (region.flags.size) against all flags and shows the
        // page as 1-based.
        items += item(
            player,
            4,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGFhMGQ3YmNhNThlM2YyZGY0MjA2YjE5ZDg0NWVhYmY4MWIxMWZhZDIxYzAwN2U5ZWE3YzJjNjM5Yzc1MjAxZCJ9fX0=",
            "&6Region Protections",
            listOf(
                "&8• &7ʀᴇɢɪᴏɴ: &f${region.displayName}",
                "&8• &7ᴄᴏɴꜰɪɢᴜʀᴇᴅ: &f${region.flags.size}&8/&d${flags.size}",
                "&8• &7ᴘᴀɢᴇ: &f${page + 1}&8/&d${pageCount()}",
                "",
                "&eClick a flag to manage it"
            ),
            glow = true
        )

        // index is the position within the page, not in RegionFlag.entries, so it selects the grid
        // slot directly.
        pageFlags.forEachIndexed { index, flag ->
            val state = region.flagState(flag)
            // The material and name colour follow the flag's state, and only ALLOW entries glow.
            items += item(
                player,
                FLAG_SLOTS[index],
                stateMaterial(state),
                "${stateColor(state)}${displayName(flag)}",
                listOf(
                    "&8• &7ꜰʟᴀɢ ɪᴅ: &8${flag.id}",
                    "",
                    "&8• &7sᴛᴀᴛᴇ: ${stateColor(state)}${state.name}",
                    "&8• &7ᴇxᴄᴇᴘᴛɪᴏɴs: &d${exceptionCount(region.flags[flag.id])}",
                    "",
                    "&eClick to manage"
                ),
                glow = state == RegionFlagState.ALLOW
            )
        }

        // page is 0-based, so the label shows the previous page's 1-based number; on page index 2
        // it reads 2.
        if (page > 0) items += item(
            player,
            45,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=",
            "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ",
            listOf("&7ᴘᴀɢᴇ &f$page")
        )
        items += item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ", listOf("&7Return to region editor."))
        // page + 2 is the 1-based number of the next page; for page index 0 it reads 2.
        if (page < pageCount() - 1) items += item(
            player,
            53,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=",
            "&7ɴᴇxᴛ ᴘᴀɢᴇ",
            listOf("&7ᴘᴀɢᴇ &f${page + 2}")
        )
        return items
    }

    /**
     * Inverse of the layout: page 1, slot 19 gives grid index 7 and entry 28 + 7 = 35; slots
     * outside the grid or beyond the last entry give null.
     */
    internal fun flagAtSlot(page: Int, slot: Int): RegionFlag? {
        val index = FLAG_SLOTS.indexOf(slot)
        if (index < 0) return null
        return RegionFlag.entries.getOrNull(page * PER_PAGE + index)
    }

    /**
     * Sums all six allow/deny lists of blocks, items and entities; a flag with no rule counts as
     * 0.
     */
    private fun exceptionCount(rule: RegionFlagRule?): Int {
        val exceptions = rule?.exceptions ?: return 0
        return exceptions.allowBlocks.size +
            exceptions.denyBlocks.size +
            exceptions.allowItems.size +
            exceptions.denyItems.size +
            exceptions.allowEntities.size +
            exceptions.denyEntities.size
    }

    private fun stateMaterial(state: RegionFlagState): String = when (state) {
        RegionFlagState.ALLOW -> "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGI1OTljNjE4ZTkxNGMyNWEzN2Q2OWY1NDFhMjJiZWJiZjc1MTYxNTI2Mzc1NmYyNTYxZmFiNGNmYTM5ZSJ9fX0="
        RegionFlagState.DENY -> "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjE4NTZjN2IzNzhkMzUwMjYyMTQzODQzZDFmOWZiYjIxOTExYTcxOTgzYmE3YjM5YTRkNGJhNWI2NmJlZGM2In19fQ=="
        RegionFlagState.UNSET -> "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmJhMGM0YTBmZGNlOTIzYTkwNDgzMjhkNjY0MTQ3YzViOTI0NDkxZjRlZTVmZWE3MWYzZTllYzMxNCJ9fX0="
    }

    private fun stateColor(state: RegionFlagState): String = when (state) {
        RegionFlagState.ALLOW -> "&a"
        RegionFlagState.DENY -> "&c"
        RegionFlagState.UNSET -> "&7"
    }

    /**
     * Title-cases each underscore-separated part, so an id like "block_break" becomes "Block
     * Break".
     */
    private fun displayName(flag: RegionFlag): String =
        flag.id.split("_").joinToString(" ") { it.replaceFirstChar(Char::uppercase) }

    /**
     * Ceiling division: 30 flags give (30 + 27) / 28 = 2 pages; the minimum of 1 keeps page 0
     * valid even with no flags.
     */
    internal fun pageCount(): Int = ((RegionFlag.entries.size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)

    /**
     * Keeps an out-of-range request usable, for example page 5 with 2 pages becomes 1 and -1
     * becomes 0.
     */
    private fun validPage(page: Int): Int = page.coerceIn(0, pageCount() - 1)

    /**
     * Builds the stack through GuiItemFactory.fromCfg for this player and pins it to the given
     * slot.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem = GuiItem(
        GuiItemFactory.fromCfg(
            player,
            GuiItemCfg(material, name = name, lore = lore, glow = glow)
        ),
        slot
    )
}
