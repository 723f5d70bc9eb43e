/*
 * Builds a paged six-row chest menu that lists the regions RegionManager returns for a world id
 * string taken from the player, and handles clicks on it. open checks the list permission, clamps
 * the requested page and opens the menu with items from buildItems. The click handler keeps the
 * page in a variable captured by the closure and steps it with the arrow slots, rebuilding the
 * items in place. A click on a region slot is mapped back to a record through regionAtSlot, which
 * sorts the region list again on every call, the same way buildItems sorts it.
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
import org.rensalix.shadowguard.region.RegionRecord

object RegionsGui {
    /**
     * Six rows of nine slots, numbered 0 to 53, so slots 45, 49 and 53 sit in the bottom row.
     */
    private const val SIZE = 54
    /**
     * Equals the number of entries in REGION_SLOTS, so an index within a page always maps to a
     * slot.
     */
    private const val PER_PAGE = 28

    // Inner 7x4 area of the chest, inside the filler border
    private val REGION_SLOTS = listOf(
        10, 11, 12, 13, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25,
        28, 29, 30, 31, 32, 33, 34,
        37, 38, 39, 40, 41, 42, 43
    )

    private val sounds = GuiSoundsCfg()

    /**
     * The border filler covers the top row 0-8, both edge columns and the bottom row 45-53.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " "
            ),
            slots = listOf("0-8,9,17,18,26,27,35,36,44,45-53")
        )
    )

    fun open(player: class_3222, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.list")) return

        // A var, because the click handler below changes it. Clamping turns a request for page 5
        // with 30 regions (two pages) into page 1.
        var currentPage = validPage(player, page)

        GuiMenuUtils.playOpen(player, sounds)

        openGui(player,
            title = GuiMenuUtils.title("&5ShadowGuard &8» &eRegions"),
            guiItems = buildItems(player, currentPage),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    when (slot) {
                        45 -> {
                            // Returns before the decrement and the click sound, so the page never
                            // drops below 0.
                            if (currentPage <= 0) return
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, currentPage), SIZE)
                        }
                        49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            ShadowGuardMainGui.open(player)
                        }
                        53 -> {
                            // Counted again on each click, so the limit follows the current number
                            // of regions.
                            val pages = pageCount(player)
                            if (currentPage >= pages - 1) return
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, currentPage), SIZE)
                        }
                        else -> {
                            // Clicks on the border and on other bottom-row slots do nothing.
                            if (slot !in REGION_SLOTS) return

                            // Opening the editor needs a second permission besides the list
                            // permission checked in open.
                            if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.info")) return

                            // Null for an empty slot on a partly filled page; with 3 regions on a
                            // page, slot 13 has index 3, past the end.
                            val region = regionAtSlot(player, currentPage, slot) ?: return

                            GuiMenuUtils.playClick(player, sounds)
                            RegionEditorGui.open(player, region.id)
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    private fun buildItems(player: class_3222, page: Int): List<GuiItem> {
        val regions = regions(player)
        val pages = pageCount(player)
        // For page 1 this skips regions 0-27 and keeps at most the next 28, indexes 28-55.
        val pageRegions = regions.drop(page * PER_PAGE).take(PER_PAGE)

        val items = mutableListOf<GuiItem>()

        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)

        items += item(
            player = player,
            slot = 4,
            material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=",
            name = "&5&lRegions",
            lore = listOf(
                "&7ʀᴇɢɪᴏɴs ɪɴ ᴛʜᴇ ᴄᴜʀʀᴇɴᴛ ᴡᴏʀʟᴅ.",
                "",
                "&8• &7ᴡᴏʀʟᴅ: &d${player.method_51469().method_27983().method_29177()}",
                "&8• &7ʀᴇɢɪᴏɴs: &d${regions.size}",
                "&8• &7ᴘᴀɢᴇ: &d${page + 1}&8/&d$pages",
                ""
            ),
            glow = true
        )

        // pageRegions holds at most PER_PAGE entries, so index stays within REGION_SLOTS.
        pageRegions.forEachIndexed { index, region ->
            items += item(
                player = player,
                slot = REGION_SLOTS[index],
                material = if (region.enabled) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzRkMDk4ZmUxNjAxN2FkNjk2MjcyN2M1YWFmMjIxYWMzYzRkMDhlZGU2ZjVjYTJiZDcyY2UzYWVjOTIwNDI2YiJ9fX0=" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNhMDNjMDZmZmUyMzU2Y2UwMGFlZjViNzA4ODc4ZDJmZTQzNjVhOTdiYzRkYWUxZTE1NDJjMjdiMmViMzBkZCJ9fX0=",
                name = "&3${region.displayName}",
                lore = listOf(
                    "&8${region.id}",
                    "",
                    "&8• &7ᴘʀɪᴏʀɪᴛʏ &e${region.priority}",
                    "&8• &7sɪᴢᴇ: &e${region.sizeX()} x ${region.sizeY()} x ${region.sizeZ()}",
                    "&8• &7ᴠᴏʟᴜᴍᴇ: &e${region.volume()}",
                    "&8• &7ꜰʟᴀɢs: &e${region.flags.size}",
                    "&8• &7ᴏᴡɴᴇʀs: &e${region.owners.size}",
                    "&8• &7ᴍᴇᴍʙᴇʀs: &e${region.members.size}",
                    "&8• &7sᴛᴀᴛᴜs: ${if (region.enabled) "&aEnabled" else "&cDisabled"}",
                    "",
                    "&eClick to manage"
                )
            )
        }

        // The previous arrow appears only after the first page. Its lore shows the zero-based
        // page, which is the one-based number of the page it leads to.
        if (page > 0) {
            items += item(
                player = player,
                slot = 45,
                material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=",
                name = "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ",
                lore = listOf("&7ᴘᴀɢᴇ &f$page")
            )
        }

        items += item(
            player = player,
            slot = 49,
            material = "minecraft:barrier",
            name = "&cʙᴀᴄᴋ"
        )

        // Shown only before the last page; page + 2 is the one-based number of the next page.
        if (page < pages - 1) {
            items += item(
                player = player,
                slot = 53,
                material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=",
                name = "&7ɴᴇxᴛ ᴘᴀɢᴇ",
                lore = listOf("&7ᴘᴀɢᴇ &f${page + 2}")
            )
        }

        return items
    }

    private fun regionAtSlot(player: class_3222, page: Int, slot: Int): RegionRecord? {
        // indexOf gives -1 for a slot outside the region area.
        val index = REGION_SLOTS.indexOf(slot)

        if (index < 0) return null

        // getOrNull gives null when the computed index is past the end of the list instead of
        // throwing.
        return regions(player).getOrNull(page * PER_PAGE + index)
    }

    private fun regions(player: class_3222): List<RegionRecord> {
        val worldId = player.method_51469().method_27983().method_29177().toString()

        // Sorting by id gives the same order here for buildItems and regionAtSlot, so a slot
        // resolves to the record that was drawn there while the list is unchanged.
        return RegionManager.all(worldId)
            .sortedBy { it.id }
    }

    private fun pageCount(player: class_3222): Int {
        val size = regions(player).size

        // Ceiling division: 28 regions give 1 page and 29 give 2. No regions gives 0, which is
        // raised to 1, so the menu always has one page.
        return ((size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)
    }

    private fun validPage(player: class_3222, page: Int): Int {
        val max = pageCount(player) - 1

        // pageCount is at least 1, so max is at least 0 and coerceIn always has a valid range.
        return page.coerceIn(0, max)
    }

    /**
     * Wraps GuiItemFactory.fromCfg so each entry needs only a slot, a material, a name and
     * optional lore and glow.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem {
        return GuiItem(
            itemStack = GuiItemFactory.fromCfg(
                player = player,
                cfg = GuiItemCfg(
                    item = material,
                    name = name,
                    lore = lore,
                    glow = glow
                )
            ),
            slot = slot
        )
    }
}
