/*
 * Shows a paged chest menu listing the sorted, non-instant status effects, so a player with the
 * region edit permission can add one to a region and jump to its editor. open builds the first
 * view and installs a click listener that captures the current page as a mutable local. That
 * listener rebuilds the items through buildItems on page changes. effects, pageCount and
 * effectAtSlot all derive from the same sorted list, so slot positions and page math agree as long
 * as the list does not change between rendering and clicking.
 */
package org.rensalix.shadowguard.gui.ui

import java.util.Locale

import net.minecraft.class_3222
import net.minecraft.class_7923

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
import org.rensalix.shadowguard.manager.RegionRuntimeManager
import org.rensalix.shadowguard.region.RegionEffectAction
import org.rensalix.shadowguard.region.RegionLimits

object RegionEffectPickerGui {
    private const val SIZE = 54
    /**
     * Equals the size of ENTRY_SLOTS, four rows of seven, so one page fills every entry slot
     * exactly.
     */
    private const val PER_PAGE = 28

    /**
     * Columns 1 to 7 of rows 1 to 4 in the nine-wide grid, for example 10 is row 1, column 1. The
     * outer border is left to the filler and to the navigation buttons in the bottom row.
     */
    private val ENTRY_SLOTS = listOf(
        10, 11, 12, 13, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25,
        28, 29, 30, 31, 32, 33, 34,
        37, 38, 39, 40, 41, 42, 43
    )

    /**
     * effectsPage is only passed through so Back and the editor return to the same
     * RegionEffectsGui page. Nothing opens if the permission check fails or the region id is
     * unknown.
     */
    fun open(player: class_3222, regionId: String, effectsPage: Int = 0, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        RegionManager.get(regionId) ?: return
        // Clamped so a stale page number still opens a valid page, e.g. page 5 with 3 pages
        // becomes 2. It is a var because the listener below changes it between clicks.
        var currentPage = page.coerceIn(0, pageCount() - 1)

        GuiMenuUtils.playOpen(player, sounds)

        openGui(
            player,
            GuiMenuUtils.title("&6Choose Effect"),
            buildItems(player, regionId, currentPage),
            SIZE,
            getGuiScreenHandlerType(SIZE),
            object : GuiInteraction {
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    // The permission is checked again on every click, not only when the menu
                    // opens.
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    when {
                        // The page guards match the conditions under which buildItems draws the
                        // arrow buttons, so clicking an empty arrow slot does nothing.
                        slot == 45 && currentPage > 0 -> {
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)
                        }
                        slot == 49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEffectsGui.open(player, regionId, effectsPage)
                        }
                        slot == 53 && currentPage < pageCount() - 1 -> {
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, currentPage), SIZE)
                        }
                        // Effects that are already configured skip the add and go straight to
                        // their editor. A new effect is refused silently once MAX_EFFECTS is
                        // reached, and in that case no sound plays and no editor opens.
                        slot in ENTRY_SLOTS -> {
                            val id = effectAtSlot(currentPage, slot) ?: return
                            val region = RegionManager.get(regionId) ?: return
                            if (region.settings.effects.none { it.effectId == id }) {
                                if (region.settings.effects.size >= RegionLimits.MAX_EFFECTS) return
                                region.settings.effects.add(RegionEffectAction(effectId = id))
                                // The region is saved before the runtime sync call, then the
                                // editor opens for the new entry.
                                RegionManager.save(region)
                                RegionRuntimeManager.sync(player.field_13995)
                            }
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEffectEditGui.open(player, regionId, id, effectsPage)
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    private fun buildItems(player: class_3222, regionId: String, page: Int): List<GuiItem> {
        // Returns no items if the region was removed, which leaves the menu empty instead of
        // failing.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val configured = region.settings.effects.map { it.effectId }.toSet()
        // For example, page 1 drops the first 28 ids and takes effects 28 to 55, or fewer on the
        // last page.
        val pageEffects = effects().drop(page * PER_PAGE).take(PER_PAGE)
        return buildList {
            addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))
            add(
                item(
                    player = player,
                    slot = 4,
                    material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjcxZDFlOTBmYzA1YWEwOTA1YjBiNTBjZDZmMDZhYjE3YjEzOGZmZWFmZmI4OGY2NmY0MDEzNmFkNzE5NGViNiJ9fX0=",
                    name = "&bChoose Effect",
                    lore = listOf(
                        "",
                        "&8• &7ɪɴsᴛᴀɴᴛ ᴇꜰꜰᴇᴄᴛs ᴀʀᴇ ᴇxᴄʟᴜᴅᴇᴅ.",
                        "",
                        "&7ᴘᴀɢᴇ: &f${page + 1}&8/&f${pageCount()}",
                        ""
                    ),
                    glow = true
                )
            )

            // pageEffects holds at most PER_PAGE ids, so index always stays within ENTRY_SLOTS.
            pageEffects.forEachIndexed { index, id ->
                val selected = id in configured
                add(
                    item(
                        player = player,
                        slot = ENTRY_SLOTS[index],
                        material = if (selected) {
                            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzNmYTkxZGUzMWUyZGRkYTI5Y2E0MTljMDhiMzRhNWEyZDZiNGIxYTFiNTliMjM2Y2RjMTRjYjEzMWRjYjgwNyJ9fX0="
                        } else {
                            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2FmNmRjNjdjZTc1YjcyMjJhYzM5ZTA1MzZlMDkwNzI0OWY4NTUxNmVmZDEzODViZWM5MGJlMzNkZDUzZGUwNyJ9fX0="
                        },
                        name = "${if (selected) "&2" else "&7"}${displayName(id)}",
                        lore = listOf("&8• &7ɪᴅ: &e$id", "", if (selected) "&aAlready configured" else "&eClick to add"),
                        glow = selected
                    )
                )
            }

            if (page > 0) {
                add(
                    item(
                        player = player,
                        slot = 45,
                        material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=",
                        name = "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ"
                    )
                )
            }
            // Back is always drawn, while the arrows on either side appear only when a
            // neighbouring page exists.
            add(item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ"))
            if (page < pageCount() - 1) {
                add(
                    item(
                        player = player,
                        slot = 53,
                        material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=",
                        name = "&7ɴᴇxᴛ ᴘᴀɢᴇ"
                    )
                )
            }
        }
    }

    // All registered status effect ids except instant ones, sorted.
    private fun effects(): List<String> =
        class_7923.field_41174.method_10235()
            .filter { id -> class_7923.field_41174.method_10223(id)?.let { !it.method_5561() } ?: true }
            .map { it.toString() }
            .sorted()

    /**
     * Reverses the slot mapping of buildItems, e.g. page 1, slot 19 gives index 7, which is list
     * position 35. It returns null for a slot past the end of the last page.
     */
    private fun effectAtSlot(page: Int, slot: Int): String? {
        val index = ENTRY_SLOTS.indexOf(slot)
        if (index < 0) return null
        return effects().getOrNull(page * PER_PAGE + index)
    }

    /**
     * Ceiling division, e.g. 30 effects gives (30 + 27) / 28 = 2 pages. An empty list gives 0,
     * which is raised to 1 so that coerceIn in open gets a valid range.
     */
    private fun pageCount(): Int = ((effects().size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)

    // "minecraft:slow_falling" -> "Slow Falling"
    private fun displayName(id: String): String =
        id.substringAfter(":")
            .split("_")
            .joinToString(" ") { part -> part.replaceFirstChar { it.uppercase(Locale.ROOT) } }

    /**
     * Each call builds a fresh item config for this player, with no lore and no glow unless given.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem = GuiItem(
        GuiItemFactory.fromCfg(player, GuiItemCfg(item = material, name = name, lore = lore, glow = glow)),
        slot
    )

    /**
     * The ranges cover rows 0 and 5 in full plus columns 0 and 8 of rows 1 to 4, exactly the cells
     * that ENTRY_SLOTS leave free.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            "background",
            GuiItemCfg(item = "minecraft:gray_stained_glass_pane", name = " "),
            listOf("0-8,9,17,18,26,27,35,36,44,45-53")
        )
    )
    /**
     * The default sound config is used for the open, click and close sounds.
     */
    private val sounds = GuiSoundsCfg()

}
