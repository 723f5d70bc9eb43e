/*
 * Shows a paged chest menu that lists the attribute catalog for a player, so an editor can add an
 * attribute to a region and then move on to its edit menu. open checks the permission and that the
 * region exists, clamps the requested page, and opens the menu with items from buildItems. The
 * click handler keeps the current page in a captured variable and rebuilds the same menu in place
 * when the player pages. Entry slots map back to catalog entries through optionAtSlot, which uses
 * the same page arithmetic as buildItems, so both must keep using PER_PAGE and ENTRY_SLOTS in the
 * same order. The attributesPage argument passes through unchanged, so Back and the edit menu
 * return to the attributes menu page the player came from.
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
import org.rensalix.shadowguard.manager.RegionRuntimeManager
import org.rensalix.shadowguard.region.RegionAttributeAction
import org.rensalix.shadowguard.region.RegionLimits

object RegionAttributePickerGui {
    /**
     * Six rows of nine slots, 54 in all; slots 45, 49 and 53 in the bottom row are the previous,
     * back and next controls.
     */
    private const val SIZE = 6 * 9
    private const val PER_PAGE = 28
    /**
     * Four rows of seven inner slots, one for each entry on a page, so this list's size equals
     * PER_PAGE; index i holds the i-th option of the current page.
     */
    internal val ENTRY_SLOTS = listOf(10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43)

    fun open(player: class_3222, regionId: String, attributesPage: Int = 0, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        if (RegionManager.get(regionId) == null) return
        // Clamped so that an out-of-range page from a caller still opens; the interaction object
        // below reads and changes this variable, so it tracks the page the player is viewing.
        var currentPage = validPage(player, page)
        GuiMenuUtils.playOpen(player, sounds)
        openGui(
            player = player,
            title = GuiMenuUtils.title("&6Choose Attribute"),
            guiItems = buildItems(player, regionId, currentPage),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    // The permission is checked again on each click, not only when the menu opens.
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    when {
                        // Previous acts only above page 0, which matches buildItems showing that
                        // button only when page > 0.
                        slot == 45 && currentPage > 0 -> {
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)
                        }
                        slot == 49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionAttributesGui.open(player, regionId, attributesPage)
                        }
                        // The page count is recomputed from the catalog at click time, so the
                        // upper bound follows the catalog as it is now.
                        slot == 53 && currentPage < pageCount(player) - 1 -> {
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)
                        }
                        slot in ENTRY_SLOTS -> {
                            val option = optionAtSlot(player, currentPage, slot) ?: return
                            val region = RegionManager.get(regionId) ?: return
                            // Clicking an attribute that is already configured adds nothing and
                            // goes straight to its edit menu; a new one is appended, saved and
                            // synced before the edit menu opens.
                            if (region.settings.attributes.none { it.attributeId == option.id }) {
                                // A region holds at most 128 attributes
                                if (region.settings.attributes.size >= RegionLimits.MAX_ATTRIBUTES) return
                                region.settings.attributes += RegionAttributeAction(option.id)
                                RegionManager.save(region)
                                RegionRuntimeManager.sync(player.field_13995)
                            }
                            GuiMenuUtils.playClick(player, sounds)
                            RegionAttributeEditGui.open(player, regionId, option.id, attributesPage)
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            },
        )
    }

    internal fun buildItems(player: class_3222, regionId: String, page: Int): List<GuiItem> {
        val region = RegionManager.get(regionId) ?: return emptyList()
        // Ids of the attributes already on the region; entries with these ids get a different
        // icon, colour, lore and glow.
        val configured = region.settings.attributes.map { it.attributeId }.toSet()
        val options = RegionAttributeManager.catalog(player)
        // Example: with PER_PAGE 28 and 60 options, page 2 drops 56 and takes the remaining 4, so
        // only the first 4 entry slots are filled.
        val pageOptions = options.drop(page * PER_PAGE).take(PER_PAGE)
        val items = mutableListOf<GuiItem>()
        // Filler panes cover the border and the bottom row; the header, the controls and the
        // entries are added after them.
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        items += item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzM1ODE2ODRhYjQxNTE0MTk1OWRhYTEwNTM5YWU2ZmYwNTI2MjQ2ZGMwM2Q1ZTFkNzQ0NzliMDMyNTUxNmU1YyJ9fX0=", "&6Choose Attribute", listOf(
            "", "&7ᴀᴠᴀɪʟᴀʙʟᴇ: &d${options.size}", "&7ᴘᴀɢᴇ: &f${page + 1}&8/&f${pageCount(player)}",
        ), true)
        pageOptions.forEachIndexed { index, option ->
            val selected = option.id in configured
            items += item(
                player,
                ENTRY_SLOTS[index],
                if (selected) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGE2MWFjMWE0ODA2ZGZjNGVhYmQ3N2NjOWM0Y2QwYjllYTAzZDA4MWJmOTM1MTllM2ZmMTQ4NDMzZmEyMDRjZSJ9fX0=" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWQ4OGE4NjQ0NWQ0MTE0YjE1MTcxYmI5ZWY4Mzc0NjA2MGNhZmZmMmNiMmFhNzUxMTU5NzQwY2ZmNDhkZjg5ZSJ9fX0=",
                "${if (selected) "&a" else "&d"}${option.name}",
                listOf("&8• &7ɪᴅ: &f${option.id}", "", if (selected) "&aAlready configured" else "&eClick to add"),
                selected,
            )
        }
        if (page > 0) items += item(player, 45, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=", "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ")
        items += item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ")
        if (page < pageCount(player) - 1) items += item(player, 53, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=", "&7ɴᴇxᴛ ᴘᴀɢᴇ")
        return items
    }

    internal fun optionAtSlot(player: class_3222, page: Int, slot: Int): RegionAttributeManager.AttributeOption? {
        // indexOf gives -1 for slots outside the entry grid, such as fillers or controls, and
        // these return null.
        val listIndex = ENTRY_SLOTS.indexOf(slot)
        if (listIndex < 0) return null
        // Gives null for an empty entry slot on the last page, e.g. with 30 options, page 1 and
        // slot 12 give index 28 + 2 = 30, which lies past the last index of 29.
        return RegionAttributeManager.catalog(player).getOrNull(page * PER_PAGE + listIndex)
    }

    /**
     * Ceiling division with a floor of 1: 0 options give 1 page, 28 give 1, 29 give 2.
     */
    internal fun pageCount(player: class_3222) = ((RegionAttributeManager.catalog(player).size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)

    /**
     * pageCount is at least 1, so the upper bound is never below 0 and coerceIn cannot throw.
     */
    private fun validPage(player: class_3222, page: Int) = page.coerceIn(0, pageCount(player) - 1)

    /**
     * Builds a stack for this player from a GuiItemCfg made of the arguments and places it at
     * slot.
     */
    private fun item(player: class_3222, slot: Int, material: String, name: String, lore: List<String> = emptyList(), glow: Boolean = false) =
        GuiItem(GuiItemFactory.fromCfg(player, GuiItemCfg(item = material, name = name, lore = lore, glow = glow)), slot)

    /**
     * Default sound settings, used for the open, click and close sounds.
     */
    internal val sounds = GuiSoundsCfg()
    private val fillers = listOf(GuiFillerCfg(id = "background", item = GuiItemCfg(item = "minecraft:gray_stained_glass_pane", name = " "), slots = listOf("0-8,9,17,18,26,27,35,36,44,45-53")))
}
