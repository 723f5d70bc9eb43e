/*
 * Shows a region's status effects in a paged six-row chest menu, sorted by effect id, with 28 per
 * page in the inner grid. open checks the edit permission and that the region exists, then clamps
 * the requested page. The click handler captures the current page as a local variable: the page
 * arrows change it and redraw through updateOpenGui, while the back, add and entry clicks open
 * other menus. Each redraw and each click reads the effects again from RegionManager, so slots
 * always map to the current list.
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
import org.rensalix.shadowguard.region.RegionEffectAction

/** Active effects for one region. */
object RegionEffectsGui {

    /**
     * Six rows of nine slots, 54 in all, so slots 45 to 53 form the bottom control row.
     */
    private const val SIZE = 6 * 9
    /**
     * Must equal the size of ENTRY_SLOTS, or ENTRY_SLOTS[index] in buildItems would go out of
     * bounds on a full page.
     */
    private const val PER_PAGE = 28
    /**
     * Rows two to five, columns two to eight, so entries never share a slot with the controls at
     * 45, 49, 51 and 53.
     */
    private val ENTRY_SLOTS = listOf(
        10, 11, 12, 13, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25,
        28, 29, 30, 31, 32, 33, 34,
        37, 38, 39, 40, 41, 42, 43,
    )

    fun open(player: class_3222, regionId: String, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        RegionManager.get(regionId) ?: return
        // This is a var because the handler changes it, and it is clamped so an out-of-range page
        // lands on a real one: with 30 effects pageCount is 2, so page 5 becomes 1.
        var currentPage = validPage(regionId, page)
        GuiMenuUtils.playOpen(player, sounds)

        // This closes over currentPage, so it draws whatever page the handler has just set.
        fun render(target: class_3222) {
            updateOpenGui(target, buildItems(target, regionId, currentPage), SIZE)
        }

        openGui(
            player,
            GuiMenuUtils.title("&5ShadowGuard &8» &6Region Effects"),
            buildItems(player, regionId, currentPage),
            SIZE,
            getGuiScreenHandlerType(SIZE),
            object : GuiInteraction {
                override fun onItemClick(slot: Int, p: class_3222, rightClick: Boolean) {
                    // The guard matches buildItems, which draws this arrow only when page > 0, so
                    // on page 0 this slot does nothing.
                    if (slot == 45 && currentPage > 0) {
                        currentPage -= 1
                        GuiMenuUtils.playClick(p, sounds)
                        render(p)
                    } else if (slot == 49) {
                        GuiMenuUtils.playClick(p, sounds)
                        RegionSettingsGui.open(p, regionId)
                    } else if (slot == 51) {
                        GuiMenuUtils.playClick(p, sounds)
                        RegionEffectPickerGui.open(p, regionId, currentPage)
                    } else if (slot == 53 && currentPage < pageCount(regionId) - 1) {
                        currentPage += 1
                        GuiMenuUtils.playClick(p, sounds)
                        render(p)
                    } else if (slot in ENTRY_SLOTS) {
                        // Empty entry slots on a partly filled page give null here, and the click
                        // ends without a sound.
                        val action = effectAtSlot(regionId, currentPage, slot) ?: return
                        GuiMenuUtils.playClick(p, sounds)
                        RegionEffectEditGui.open(p, regionId, action.effectId, currentPage)
                    }
                }

                override fun onGuiClose(p: class_3222) = GuiMenuUtils.playClose(p, sounds)
            },
        )
    }

    private fun buildItems(player: class_3222, regionId: String, page: Int): List<GuiItem> {
        val rec = RegionManager.get(regionId) ?: return emptyList()
        val all = effects(regionId)
        // On page 1 the slice starts at index 28, so with 30 effects it holds entries 28 and 29,
        // shown in slots 10 and 11.
        val start = page * PER_PAGE
        val slice = all.drop(start).take(PER_PAGE)
        val list = mutableListOf<GuiItem>()
        list += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        list += item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjcxZDFlOTBmYzA1YWEwOTA1YjBiNTBjZDZmMDZhYjE3YjEzOGZmZWFmZmI4OGY2NmY0MDEzNmFkNzE5NGViNiJ9fX0=", "&5Region Effects", listOf(
            "", "&8• &7ʀᴇɢɪᴏɴ: &e${rec.displayName}", "&8• &7ᴇꜰꜰᴇᴄᴛs: &f${all.size}",
            "&8• &7ᴘᴀɢᴇ: &f${page + 1}&8/&f${pageCount(regionId)}", "", "&7ᴇꜰꜰᴇᴄᴛs ʀᴇᴍᴀɪɴ ᴀᴄᴛɪᴠᴇ ᴡʜɪʟᴇ ᴛʜᴇ ᴘʟᴀʏᴇʀ ɪs ɪɴsɪᴅᴇ.",
        ), glow = true)
        // Level is shown as amplifier + 1, because amplifier 0 is the first level.
        slice.forEachIndexed { index, action ->
            list += item(player, ENTRY_SLOTS[index], "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzE2OGVkNDI0MjRhNmJmOTNlYzU1YWRhMjk5ZjIyY2Q5M2QyZWI4MmE3NzA4Y2M5MTAxMTU5MmU5NWQ1YWJiZSJ9fX0=", "&e${displayName(action.effectId)}", listOf(
                "", "&8• &7ɪᴅ: &3${action.effectId}", "&8• &7ʟᴇᴠᴇʟ: &f${action.amplifier + 1}",
                "&8• &7ᴘᴀʀᴛɪᴄʟᴇs: ${yesNo(action.showParticles)}", "&8• &7ɪᴄᴏɴ: ${yesNo(action.showIcon)}", "", "&eClick to edit",
            ))
        }
        if (page > 0) list += item(player, 45, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=", "&dᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ")
        list += item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ")
        list += item(player, 51, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjOTdlNGI2OGFhYWFlODQ3MmUzNDFiMWQ4NzJiOTNiMzZkNGViNmVhODllY2VjMjZhNjZlNmM0ZTE3OCJ9fX0=", "&aAdd Effect", listOf("&8• &7Choose a status effect."))
        if (page < pageCount(regionId) - 1) list += item(player, 53, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=", "&7ɴᴇxᴛ ᴘᴀɢᴇ")
        return list
    }

    /**
     * Sorting by id gives buildItems and effectAtSlot the same order, so a slot resolves to the
     * effect drawn in it. A missing region, settings or effects list gives an empty list.
     */
    private fun effects(regionId: String): List<RegionEffectAction> =
        RegionManager.get(regionId)?.settings?.effects?.sortedBy { it.effectId } ?: emptyList()

    private fun effectAtSlot(regionId: String, page: Int, slot: Int): RegionEffectAction? {
        val index = ENTRY_SLOTS.indexOf(slot)
        if (index < 0) return null
        return effects(regionId).getOrNull(page * PER_PAGE + index)
    }

    /**
     * This is ceiling division held to at least 1, so an empty region still shows page 1/1 and
     * validPage gets the range 0..0. For example, 28 effects give 1 page and 29 give 2.
     */
    private fun pageCount(regionId: String): Int =
        ((effects(regionId).size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)

    private fun validPage(regionId: String, page: Int): Int =
        page.coerceIn(0, pageCount(regionId) - 1)

    /**
     * For example, "minecraft:night_vision" becomes "Night Vision". An id with no colon is used
     * whole, because substringAfter returns the full string when the delimiter is missing.
     */
    private fun displayName(id: String): String =
        id.substringAfter(":").split("_").joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }

    private fun yesNo(value: Boolean): String = if (value) "&aʏᴇs" else "&cɴᴏ"

    private fun item(player: class_3222, slot: Int, material: String, name: String, lore: List<String> = emptyList(), glow: Boolean = false): GuiItem =
        GuiItem(GuiItemFactory.fromCfg(player, GuiItemCfg(material, name = name, lore = lore, glow = glow)), slot)

    private val sounds = GuiSoundsCfg()
    private val fillers = listOf(GuiFillerCfg("background", GuiItemCfg("minecraft:gray_stained_glass_pane", name = " "), listOf("0-8,9,17,18,26,27,35,36,44,45-53")))
}
