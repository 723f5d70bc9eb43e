/*
 * Shows one exception list of a region's flag rule as a paged 54-slot chest menu, where clicking
 * an entry removes it and the add button opens an anvil text prompt. open draws the menu through
 * buildItems and keeps the current page in a local variable that the click handler captures, so
 * page turns and removals redraw with updateOpenGui instead of reopening. Every read goes back to
 * RegionManager for fresh values, and each change is followed by RegionManager.save. The
 * permission check is repeated on opening, on entry removal, on opening the prompt and on submit.
 */
package org.rensalix.shadowguard.gui.ui

import java.util.Locale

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
import org.rensalix.shadowguard.protection.RegionExceptionList
import org.rensalix.shadowguard.protection.RegionFlag
import org.rensalix.shadowguard.protection.RegionFlagState
import org.rensalix.shadowguard.region.RegionLimits

object RegionExceptionListGui {
    private const val SIZE = 54
    /**
     * Equals the number of ENTRY_SLOTS, so index i on page p maps to sorted value p * 28 + i.
     */
    private const val PER_PAGE = 28
    // Inner 7x4 area of the chest, inside the filler border
    private val ENTRY_SLOTS = listOf(10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43)
    /**
     * Accepts a lone "*" or namespace:path, where the path may also hold "/" and "*" as a
     * wildcard, e.g. "minecraft:*_door"; uppercase never matches, which is why isValid normalizes
     * first.
     */
    private val validPattern = Regex("^\\*$|^[a-z0-9_.-]+:[a-z0-9_./*\\-]+$")
    private val sounds = GuiSoundsCfg()
    /**
     * The ranges cover the outer ring of the six rows: the top row, both side columns and the
     * bottom row 45-53, where buildItems also places the control buttons.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            "background",
            GuiItemCfg("minecraft:gray_stained_glass_pane", name = " "),
            listOf("0-8,9,17,18,26,27,35,36,44,45-53")
        )
    )

    fun open(
        player: class_3222,
        regionId: String,
        flag: RegionFlag,
        type: RegionExceptionList,
        protectionsPage: Int = 0,
        page: Int = 0
    ) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
        // A missing region opens nothing at all.
        RegionManager.get(regionId) ?: return
        // Clamped so that a stale page number, after entries were removed elsewhere, lands on the
        // last existing page; it is a var because the click handler moves it.
        var currentPage = validPage(regionId, flag, type, page)
        GuiMenuUtils.playOpen(player, sounds)
        openGui(
            player, GuiMenuUtils.title("&e${type.displayName}"), buildItems(player, regionId, flag, type, currentPage), SIZE, getGuiScreenHandlerType(SIZE),
            object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    when (slot) {
                        // On page 0 the click does nothing and plays no sound.
                        45 -> if (currentPage > 0) {
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, flag, type, currentPage), SIZE)
                        }
                        49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            // protectionsPage is handed back so the parent menu reopens on the
                            // page it was left at.
                            RegionExceptionsGui.open(player, regionId, flag, protectionsPage)
                        }
                        // currentPage is passed along so that cancelling or submitting reopens on
                        // the same page.
                        51 -> openInput(player, regionId, flag, type, protectionsPage, currentPage)
                        // The page count is recomputed at click time from stored values, since the
                        // list may have changed since the menu was drawn.
                        53 -> if (currentPage < pageCount(regionId, flag, type) - 1) {
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, flag, type, currentPage), SIZE)
                        }
                        else -> if (slot in ENTRY_SLOTS) {
                            if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
                            // The value is found by rebuilding the sorted list, so if the list
                            // changed after drawing, the slot may map to another value or to null,
                            // and null ends the click silently.
                            val value = valueAtSlot(regionId, flag, type, currentPage, slot) ?: return
                            val region = RegionManager.get(regionId) ?: return
                            type.values(region.flagRule(flag).exceptions).remove(value)
                            // Runs before save so an emptied rule with an UNSET state is not
                            // persisted.
                            cleanRule(regionId, flag)
                            RegionManager.save(region)
                            // A removal can shrink the page count: with 29 values on page 1,
                            // removing one leaves 28 values and one page, so the page clamps back
                            // to 0.
                            currentPage = validPage(regionId, flag, type, currentPage)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, flag, type, currentPage), SIZE)
                        }
                    }
                }

                // Closing only plays a sound; nothing is saved here.
                override fun onGuiClose(player: class_3222) = GuiMenuUtils.playClose(player, sounds)
            })
    }

    private fun openInput(
        player: class_3222,
        regionId: String,
        flag: RegionFlag,
        type: RegionExceptionList,
        protectionsPage: Int,
        page: Int
    ) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
        GuiMenuUtils.playClick(player, sounds)
        // The validator checks the pattern and the current count, and onSubmit checks the limit
        // again because the list may grow between validation and submit.
        AnvilTextInputGui.open(
            player,
            title = "&6Add Exception",
            initialText = "",
            hintName = "&eValue",
            inputLore = listOf("&7ᴇxᴀᴍᴘʟᴇs:", "&8• &fminecraft:stone", "&8• &fminecraft:*_door", "&8• &f*"),
            confirmName = "&aAdd Exception",
            confirmLore = listOf("&8• &7ᴠᴀʟᴜᴇ: &f%input%", "", "&eClick to add."),
            validator = { input ->
                val exceptions = RegionManager.get(regionId)?.flags?.get(flag.id)?.exceptions
                val count = exceptions?.let { type.values(it).size } ?: 0
                isValid(input) && count < RegionLimits.MAX_EXCEPTIONS_PER_LIST
            },
            onSubmit = { actor, input ->
                if (GuiMenuUtils.requirePermissionOrOp(actor, "shadowguard.region.flag")) {
                    val region = RegionManager.get(regionId)
                    // If the region was deleted while the prompt was open, the player falls back
                    // to RegionsGui.
                    if (region == null) RegionsGui.open(actor) else {
                        val values = type.values(region.flagRule(flag).exceptions)
                        // At the limit the input is dropped and the list simply reopens.
                        if (values.size >= RegionLimits.MAX_EXCEPTIONS_PER_LIST) open(actor, regionId, flag, type, protectionsPage, page) else {
                            // Stored in normalized form, so " Stone " becomes "minecraft:stone".
                            values.add(normalize(input))
                            RegionManager.save(region)
                            open(actor, regionId, flag, type, protectionsPage, page)
                        }
                    }
                }
            },
            onCancel = { actor -> open(actor, regionId, flag, type, protectionsPage, page) }
        )
    }

    private fun buildItems(player: class_3222, regionId: String, flag: RegionFlag, type: RegionExceptionList, page: Int): List<GuiItem> {
        val values = values(regionId, flag, type)
        // With 60 values on page 2 this drops 56 and keeps 4.
        val pageValues = values.drop(page * PER_PAGE).take(PER_PAGE)
        val items = ArrayList<GuiItem>()
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)
        // The header at slot 4 shows the flag id, entry count and a 1-based page over pageCount.
        items += item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=", "&e${type.displayName}", listOf("&8• &7ꜰʟᴀɢ: &f${flag.id}", "&8• &7ᴇɴᴛʀɪᴇs: &f${values.size}", "&8• &7ʟɪᴍɪᴛ: &f256", "&8• &7ᴘᴀɢᴇ: &f${page + 1}&8/&7${pageCount(regionId, flag, type)}", "", "&7Click an entry to remove it."), true)
        // Entry i goes to ENTRY_SLOTS[i], the same mapping valueAtSlot reverses.
        pageValues.forEachIndexed { index, value -> items += item(player, ENTRY_SLOTS[index], entryMaterial(type), "&f$value", listOf("&cClick to remove")) }
        // Drawn only when page > 0, matching the guard in the slot 45 click.
        if (page > 0) items += item(player, 45, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=", "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ")
        items += item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ")
        // Once the count reaches MAX_EXCEPTIONS_PER_LIST the head, name and lore switch, yet a
        // click still calls openInput, where the validator rejects any input.
        items += item(player, 51, if (values.size >= RegionLimits.MAX_EXCEPTIONS_PER_LIST) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjVmM2VhN2M3YjI2YTA1NGE5ZmJiYjI4Yjk3YTYwODk5OWMyYzczZGY3NWJmNmIyMzQ4ZDdmYjFlNTllODU1In19fQ==" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjOTdlNGI2OGFhYWFlODQ3MmUzNDFiMWQ4NzJiOTNiMzZkNGViNmVhODllY2VjMjZhNjZlNmM0ZTE3OCJ9fX0=", if (values.size >= RegionLimits.MAX_EXCEPTIONS_PER_LIST) "&7ʟɪᴍɪᴛ ʀᴇᴀᴄʜᴇᴅ" else "&aᴀᴅᴅ ᴇxᴄᴇᴘᴛɪᴏɴ", if (values.size >= RegionLimits.MAX_EXCEPTIONS_PER_LIST) listOf("&cᴍᴀxɪᴍᴜᴍ 256 ᴇɴᴛʀɪᴇs.") else listOf("&7Add a new value."))
        // Drawn only when a later page exists, matching the guard in the slot 53 click.
        if (page < pageCount(regionId, flag, type) - 1) items += item(player, 53, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=", "&7ɴᴇxᴛ ᴘᴀɢᴇ")
        return items
    }

    /**
     * A missing region, rule or exception set yields an empty list; sorting gives a fixed order,
     * so buildItems and valueAtSlot agree on slot-to-value mapping.
     */
    private fun values(regionId: String, flag: RegionFlag, type: RegionExceptionList): List<String> =
        RegionManager.get(regionId)?.flags?.get(flag.id)?.exceptions?.let { type.values(it).sorted() } ?: emptyList()

    private fun valueAtSlot(regionId: String, flag: RegionFlag, type: RegionExceptionList, page: Int, slot: Int): String? {
        // indexOf gives -1 for slots outside the grid, and getOrNull gives null past the list end.
        val index = ENTRY_SLOTS.indexOf(slot)
        return if (index < 0) null else values(regionId, flag, type).getOrNull(page * PER_PAGE + index)
    }

    // Drops the rule entirely once it carries neither a state nor any exceptions
    private fun cleanRule(regionId: String, flag: RegionFlag) {
        val region = RegionManager.get(regionId) ?: return
        val rule = region.flags[flag.id] ?: return
        if (rule.state == RegionFlagState.UNSET && rule.exceptions.isEmpty()) region.flags.remove(flag.id)
    }

    private fun pageCount(regionId: String, flag: RegionFlag, type: RegionExceptionList): Int {
        val size = values(regionId, flag, type).size
        // Ceiling division, kept at least 1 so an empty list still has one page: 0 gives 1, 28
        // gives 1, 29 gives 2.
        return ((size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)
    }

    /**
     * pageCount is never below 1, so the coerce range is never empty.
     */
    private fun validPage(regionId: String, flag: RegionFlag, type: RegionExceptionList, page: Int) =
        page.coerceIn(0, pageCount(regionId, flag, type) - 1)

    private fun normalize(raw: String): String {
        // Locale.ROOT keeps lowercase free of locale-specific rules; bare names get the minecraft:
        // prefix, while "*" and namespaced values stay as typed.
        val trimmed = raw.trim().lowercase(Locale.ROOT)
        return if (trimmed == "*" || trimmed.contains(':')) trimmed else "minecraft:$trimmed"
    }

    private fun isValid(raw: String): Boolean {
        // The length limit applies after normalizing, so "stone" is measured as "minecraft:stone",
        // 15 characters.
        val value = normalize(raw)
        return value.length <= RegionLimits.MAX_EXCEPTION_LENGTH && value.matches(validPattern)
    }

    /**
     * As a when expression over the enum it must cover every constant, so a new list type fails to
     * compile until it gets a material here.
     */
    private fun entryMaterial(type: RegionExceptionList): String = when (type) {
        RegionExceptionList.ALLOW_BLOCKS, RegionExceptionList.DENY_BLOCKS -> "minecraft:grass_block"
        RegionExceptionList.ALLOW_ITEMS, RegionExceptionList.DENY_ITEMS -> "minecraft:diamond"
        RegionExceptionList.ALLOW_ENTITIES, RegionExceptionList.DENY_ENTITIES -> "minecraft:zombie_head"
    }

    /**
     * Only the header passes glow = true.
     */
    private fun item(player: class_3222, slot: Int, material: String, name: String, lore: List<String> = emptyList(), glow: Boolean = false): GuiItem =
        GuiItem(GuiItemFactory.fromCfg(
            player,
            GuiItemCfg(material, name = name, lore = lore, glow = glow)
        ), slot)
}
