/*
 * Shows a paged chest menu of a region's attribute actions, sorted by attribute id, 28 per page,
 * with previous, next, back and add buttons. open checks the edit permission and that the region
 * exists, clamps the requested page, and keeps the current page in a local variable shared by the
 * click handler and refresh. Page changes rebuild the whole item list through buildItems and push
 * it with updateOpenGui. Every helper re-reads the attributes from RegionManager, so page counts
 * and slot lookups use the settings as they are at click time.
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
import org.rensalix.shadowguard.manager.RegionAttributeManager
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.region.RegionAttributeAction
import org.rensalix.shadowguard.region.RegionAttributeOperation

object RegionAttributesGui {

    /**
     * Six rows of nine slots; SIZE also selects the screen handler type passed to openGui.
     */
    private const val SIZE = 54
    /**
     * Must match the 28 entries of ENTRY_SLOTS, because buildItems indexes ENTRY_SLOTS by position
     * within the page.
     */
    private const val PER_PAGE = 28

    /**
     * The inner seven-by-four block of the grid, leaving out each row's first and last column; the
     * filler pattern covers exactly those border slots.
     */
    private val ENTRY_SLOTS = listOf(
        10, 11, 12, 13, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25,
        28, 29, 30, 31, 32, 33, 34,
        37, 38, 39, 40, 41, 42, 43,
    )

    private val sounds = GuiSoundsCfg()

    /**
     * Fills the top row, both side columns and the bottom row; buildItems appends the header and
     * buttons after the fillers for slots 4, 45, 49, 51 and 53.
     */
    private val fillers = listOf(
        GuiFillerCfg("background", GuiItemCfg("minecraft:gray_stained_glass_pane", name = " "), listOf("0-8,9,17,18,26,27,35,36,44,45-53"))
    )

    fun open(player: class_3222, regionId: String, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        // A missing region ends the call quietly, without a sound or a menu.
        RegionManager.get(regionId) ?: return
        // currentPage is captured by refresh and the click handler, so a page change persists
        // across clicks while this menu stays open.
        var currentPage = validPage(regionId, page)

        // refresh never calls playOpen, so paging plays only the click sound.
        fun refresh() = updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)

        GuiMenuUtils.playOpen(player, sounds)
        openGui(player,
            title   = GuiMenuUtils.title("&3Region Attributes"),
            guiItems = buildItems(player, regionId, currentPage),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    // Navigation branches carry the same conditions buildItems uses to show their
                    // buttons, so a click on slot 45 at page 0 matches no branch and does nothing.
                    when {
                        // Prev page
                        slot == 45 && currentPage > 0 -> {
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            refresh()
                        }
                        // Back
                        slot == 49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionSettingsGui.open(player, regionId)
                        }
                        // Add
                        slot == 51 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionAttributePickerGui.open(player, regionId, currentPage)
                        }
                        // Next page
                        slot == 53 && currentPage < pageCount(regionId) - 1 -> {
                            // pageCount is recomputed here; with 30 attributes it is 2, so next
                            // works only from page 0.
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            refresh()
                        }
                        // Attribute entry
                        slot in ENTRY_SLOTS -> {
                            // return leaves onItemClick when the slot lies past the last
                            // attribute, such as an empty slot on a partial last page, so no sound
                            // plays.
                            val action = attributeAtSlot(regionId, currentPage, slot) ?: return
                            GuiMenuUtils.playClick(player, sounds)
                            RegionAttributeEditGui.open(player, regionId, action.attributeId, currentPage)
                        }
                    }
                }
                override fun onGuiClose(player: class_3222) = GuiMenuUtils.playClose(player, sounds)
            }
        )
    }

    private fun buildItems(player: class_3222, regionId: String, page: Int): List<GuiItem> {
        // Without the region no items are returned, not even fillers.
        val record = RegionManager.get(regionId) ?: return emptyList()
        val attrs = attributes(regionId)
        // Page 1 skips the first 28 actions and takes up to 28 more, list indices 28 to 55.
        val pageAttrs = attrs.drop(page * PER_PAGE).take(PER_PAGE)
        val items = mutableListOf<GuiItem>()

        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)

        // The header counts all attributes of the region, not only those on this page.
        items += item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzM1ODE2ODRhYjQxNTE0MTk1OWRhYTEwNTM5YWU2ZmYwNTI2MjQ2ZGMwM2Q1ZTFkNzQ0NzliMDMyNTUxNmU1YyJ9fX0=", "&bRegion Attributes", listOf(
            "",
            "&8• &7ʀᴇɢɪᴏɴ: &e${record.displayName}",
            "&8• &7ᴀᴛᴛʀɪʙᴜᴛᴇs: &f${attrs.size}",
            "&8• &7ᴘᴀɢᴇ: &f${page + 1}&8/&f${pageCount(regionId)}",
            "",
            "&8• &7ʜɪɢʜᴇʀ ᴘʀɪᴏʀɪᴛʏ ʀᴇɢɪᴏɴs ᴡɪɴ",
            "&7ᴡʜᴇɴ ᴀᴛᴛʀɪʙᴜᴛᴇs ᴏᴠᴇʀʟᴀᴘ."
        ), glow = true)

        pageAttrs.forEachIndexed { index, action ->
            val option = RegionAttributeManager.option(action.attributeId)
            items += item(
                player,
                ENTRY_SLOTS[index],
                "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjBmZTk2YTljYmE2ZDlhNDUzMDgwMjlhZGI3MDNjZjJmMjY1NjAzZjJlMDQzNzU4YWE5OGU5Y2Q2YzIzYWQwNCJ9fX0=",
                "&d${option?.name ?: displayName(action.attributeId)}",
                listOf(
                    "",
                    "&8• &7ɪᴅ: &f${action.attributeId}",
                    "&8• &7ᴠᴀʟᴜᴇ: &f${format(action.amount)}",
                    "&8• &7ᴏᴘᴇʀᴀᴛɪᴏɴ: &f${operationName(action.operation)}",
                    "",
                    "&eClick to edit"
                )
            )
        }

        items += item(player, 51, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjOTdlNGI2OGFhYWFlODQ3MmUzNDFiMWQ4NzJiOTNiMzZkNGViNmVhODllY2VjMjZhNjZlNmM0ZTE3OCJ9fX0=", "&aAdd Attribute", listOf("&8• &7ᴄʜᴏᴏsᴇ ᴀɴ ᴀᴛᴛʀɪʙᴜᴛᴇ."))
        if (page > 0) {
            items += item(player, 45, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=", "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ")
        }
        items += item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ")
        if (page < pageCount(regionId) - 1) {
            items += item(player, 53, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=", "&7ɴᴇxᴛ ᴘᴀɢᴇ")
        }
        return items
    }

    /**
     * Sorting by attributeId gives buildItems and attributeAtSlot the same order, so a slot maps
     * back to the entry shown in it; null settings or attributes give an empty list.
     */
    private fun attributes(regionId: String): List<RegionAttributeAction> =
        RegionManager.get(regionId)?.settings?.attributes.orEmpty().sortedBy { it.attributeId }

    /**
     * Slot 19 on page 1 has index 7, so it resolves to list index 28 + 7 = 35; slots outside
     * ENTRY_SLOTS give null.
     */
    private fun attributeAtSlot(regionId: String, page: Int, slot: Int): RegionAttributeAction? {
        val index = ENTRY_SLOTS.indexOf(slot)
        if (index < 0) return null
        return attributes(regionId).getOrNull(page * PER_PAGE + index)
    }

    /**
     * Ceiling division kept at least 1: 0 attributes give 1 page, 28 give 1, 29 give 2.
     */
    private fun pageCount(regionId: String): Int =
        ((attributes(regionId).size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)

    /**
     * With 2 pages a request of 5 becomes 1 and a negative request becomes 0.
     */
    private fun validPage(regionId: String, requested: Int): Int =
        requested.coerceIn(0, pageCount(regionId) - 1)

    /**
     * Drops text up to the first colon, then up to the first dot, and title-cases the underscore
     * parts: "minecraft:generic.max_health" becomes "Max Health". A missing delimiter leaves the
     * string unchanged.
     */
    private fun displayName(id: String): String =
        id.substringAfter(":").substringAfter(".").split("_").joinToString(" ") {
            it.replaceFirstChar { c -> c.uppercase() }
        }

    /**
     * Lowercases the enum name and title-cases its underscore parts, so a name like FOO_BAR shows
     * as "Foo Bar".
     */
    private fun operationName(operation: RegionAttributeOperation): String =
        operation.name.lowercase().split("_").joinToString(" ") { part ->
            part.replaceFirstChar { c -> c.uppercase() }
        }

    /**
     * Whole values lose the ".0": 2.0 shows as "2", while 2.5 stays "2.5".
     */
    private fun format(value: Double): String =
        if (value % 1.0 == 0.0) value.toInt().toString() else value.toString()

    /**
     * Builds each button through GuiItemFactory with the viewing player and pins the result to the
     * given slot.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        mat: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem = GuiItem(GuiItemFactory.fromCfg(player, GuiItemCfg(mat, name = name, lore = lore, glow = glow)), slot)
}
