/*
 * A paged 54-slot chest menu lists one region's enter or leave commands and lets the player add,
 * remove or switch the executor of each. open checks permission and the region, clamps the page,
 * draws items with buildItems, and installs a click handler that keeps the current page in a
 * captured variable. Each edit changes the live list returned by commands, saves the region,
 * clamps the page again and redraws through updateOpenGui. Adding goes through an anvil text
 * prompt in openInput, whose submit and cancel paths both reopen this menu on the page it came
 * from.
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
import org.rensalix.shadowguard.region.RegionCommandAction
import org.rensalix.shadowguard.region.RegionCommandRunAs
import org.rensalix.shadowguard.region.RegionLimits

object RegionCommandListGui {
    /**
     * Selects which settings list commands returns (enterCommands or leaveCommands) and supplies
     * the title text used in the menu header.
     */
    enum class Trigger(val title: String) {
        ENTER("&eEnter Commands"),
        LEAVE("&eLeave Commands")
    }

    /**
     * Six rows of nine slots; the same value sizes the inventory, picks the screen handler type
     * and bounds the filler layout.
     */
    private const val SIZE = 54
    /**
     * Must equal the size of ENTRY_SLOTS, because buildItems indexes ENTRY_SLOTS by position
     * within a page and commandIndex multiplies by this value.
     */
    private const val PER_PAGE = 28

    /**
     * The inner grid of rows 1 to 4, columns 1 to 7; these are exactly the slots the background
     * filler pattern leaves empty.
     */
    private val ENTRY_SLOTS = listOf(
        10, 11, 12, 13, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25,
        28, 29, 30, 31, 32, 33, 34,
        37, 38, 39, 40, 41, 42, 43
    )

    private val sounds = GuiSoundsCfg()

    fun open(player: class_3222, regionId: String, trigger: Trigger, page: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        RegionManager.get(regionId) ?: return
        // Captured by the anonymous interaction below, so page changes persist across clicks for
        // as long as this menu stays open.
        var currentPage = validPage(regionId, trigger, page)
        GuiMenuUtils.playOpen(player, sounds)
        openGui(
            player,
            title = GuiMenuUtils.title("&5&l${trigger.title}"),
            guiItems = buildItems(player, regionId, trigger, currentPage),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // Permission is checked again on every click, so losing it while the menu is open
                // stops further edits.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    when (slot) {
                        45 -> {
                            // Previous page; ignored on the first page, matching buildItems, which
                            // draws this button only when page is above zero.
                            if (currentPage <= 0) return
                            currentPage -= 1
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, trigger, currentPage), SIZE)
                        }

                        49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionSettingsGui.open(player, regionId)
                        }

                        51 -> {
                            // The 64-command cap is checked here, again in openInput, in the
                            // validator and in onSubmit. The list can change between opening the
                            // anvil and confirming it.
                            val commands = commands(regionId, trigger) ?: return
                            if (commands.size >= RegionLimits.MAX_COMMANDS_PER_TRIGGER) return
                            // Left click adds a console-run command, right click a player-run one;
                            // currentPage is passed so the menu reopens where it was.
                            openInput(player, regionId, trigger, if (rightClick) RegionCommandRunAs.PLAYER else RegionCommandRunAs.CONSOLE, currentPage)
                        }

                        53 -> {
                            // Next page; with 57 commands pageCount is 3, so clicks on page index
                            // 2 are ignored.
                            if (currentPage >= pageCount(regionId, trigger) - 1) return
                            currentPage += 1
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, trigger, currentPage), SIZE)
                        }

                        in ENTRY_SLOTS -> {
                            // Maps the clicked slot to a list index, e.g. slot 19 is grid position
                            // 7, so on page 1 it maps to 28 + 7 = 35.
                            val index = commandIndex(currentPage, slot) ?: return
                            val region = RegionManager.get(regionId) ?: return
                            val commands = commands(regionId, trigger) ?: return
                            // getOrNull turns clicks on empty grid slots of a partly filled last
                            // page into no-ops.
                            val command = commands.getOrNull(index) ?: return
                            if (rightClick) {
                                commands.removeAt(index)
                            } else {
                                command.runAs = if (command.runAs == RegionCommandRunAs.CONSOLE) {
                                    RegionCommandRunAs.PLAYER
                                } else {
                                    RegionCommandRunAs.CONSOLE
                                }
                            }
                            // The list returned by commands is the region's own, so the edit above
                            // already changed the region; this persists it.
                            RegionManager.save(region)
                            // After a removal the current page may no longer exist: with 29
                            // commands on page 1, removing the last one leaves 28 and clamps back
                            // to page 0.
                            currentPage = validPage(regionId, trigger, currentPage)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player, buildItems(player, regionId, trigger, currentPage), SIZE)
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    // Closing only plays a sound; all changes were already saved on each click.
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    private fun openInput(player: class_3222, regionId: String, trigger: Trigger, runAs: RegionCommandRunAs, page: Int) {
        // The full-list check repeats here, so a stale menu cannot open the prompt once the limit
        // is reached.
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val commands = commands(regionId, trigger) ?: return
        if (commands.size >= RegionLimits.MAX_COMMANDS_PER_TRIGGER) return
        GuiMenuUtils.playClick(player, sounds)
        // The validator and onSubmit re-read the list through commands instead of reusing the
        // value above; in the validator a vanished region yields the cap, so input is rejected.
        AnvilTextInputGui.open(
            player = player,
            title = "&6Add Command",
            initialText = "",
            hintName = "&eCommand",
            hintLore = listOf(
                "&7ʀᴜɴ ᴀs: &f${runAs.name}",
                "",
                "&7ᴘʟᴀᴄᴇʜᴏʟᴅᴇʀs",
                "&8• &f%player%",
                "&8• &f%region%",
                "&8• &f%x% &f%y% &f%z%"
            ),
            confirmName = "&a&lAdd Command",
            confirmLore = listOf(
                "&7ᴄᴏᴍᴍᴀɴᴅ: &f%input%",
                "",
                "&eClick to add."
            ),
            validator = { raw ->
                val command = normalizeCommand(raw)
                command.isNotEmpty() && command.length <= RegionLimits.MAX_COMMAND_LENGTH &&
                    (commands(regionId, trigger)?.size ?: RegionLimits.MAX_COMMANDS_PER_TRIGGER) < RegionLimits.MAX_COMMANDS_PER_TRIGGER
            },
            onSubmit = { p, raw ->
                if (!GuiMenuUtils.requirePermissionOrOp(p, "shadowguard.region.edit")) return@open
                val region = RegionManager.get(regionId) ?: return@open
                val current = commands(regionId, trigger) ?: return@open
                val command = normalizeCommand(raw)
                if (command.isEmpty() || command.length > RegionLimits.MAX_COMMAND_LENGTH || current.size >= RegionLimits.MAX_COMMANDS_PER_TRIGGER) {
                    // Empty, overlong or over-limit input reopens the menu unchanged instead of
                    // adding anything.
                    open(p, regionId, trigger, page)
                    return@open
                }
                current += RegionCommandAction(command, runAs)
                RegionManager.save(region)
                open(p, regionId, trigger, page)
            },
            onCancel = { p -> open(p, regionId, trigger, page) }
        )
    }

    private fun buildItems(player: class_3222, regionId: String, trigger: Trigger, page: Int): List<GuiItem> {
        // An empty item list is returned when the region or its settings are gone.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val commands = commands(regionId, trigger) ?: return emptyList()
        // Slices out the current page, e.g. page 2 drops 56 entries and takes up to 28.
        val pageCommands = commands.drop(page * PER_PAGE).take(PER_PAGE)
        val limitReached = commands.size >= RegionLimits.MAX_COMMANDS_PER_TRIGGER
        return buildList {
            addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))
            add(item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGZhYTVkM2NmZWFiMzNlZDA1YjU2NmFiYTYyNGM3NGE3Yzc2NTU0NTRmNzQ0MmRlMDdhZDNhNzQyZTM2NDkwMyJ9fX0=", "&6${trigger.title}", listOf(
                "",
                "&8• &7ʀᴇɢɪᴏɴ: &e${region.displayName}",
                "&8• &7ᴄᴏᴍᴍᴀɴᴅs: &f${commands.size}&8/&d64",
                "&8• &7ᴘᴀɢᴇ: &f${page + 1}&8/&f${pageCount(regionId, trigger)}"
            ), glow = true))
            // index is the position within the page, which selects the grid slot from ENTRY_SLOTS.
            pageCommands.forEachIndexed { index, command ->
                val head = if (command.runAs == RegionCommandRunAs.CONSOLE) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2Q4YWY5ODBmZjYwODg2N2I2YmMzNzM2MTExYzRjMDFiNDFmMWZmNjg5OWEyMWU1OTg1OGJjZTNkNDRkY2Y4NiJ9fX0=" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWJmMjdmOTQ0YWFjOWVhOTZkOWZlZWU0N2Q5ZjI5MzM3MGY1OGU1ZjUzNDJkMGE4MDFjYmVhM2VjMjNjMmI0OSJ9fX0="
                add(item(player, ENTRY_SLOTS[index], head, "&3/${command.command}", listOf(
                    "",
                    "&7ʀᴜɴ ᴀs: ${if (command.runAs == RegionCommandRunAs.CONSOLE) "&cᴄᴏɴsᴏʟᴇ" else "&aᴘʟᴀʏᴇʀ"}",
                    "",
                    "&eLeft Click &8- &7Toggle executor",
                    "&eRight Click &8- &7Remove"
                )))
            }
            if (page > 0) add(item(player, 45, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=", "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ"))
            add(item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ"))
            // When the list is full the add button changes icon, name and lore, but the click
            // handler enforces the limit on its own.
            add(item(player, 51, if (limitReached) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjVmM2VhN2M3YjI2YTA1NGE5ZmJiYjI4Yjk3YTYwODk5OWMyYzczZGY3NWJmNmIyMzQ4ZDdmYjFlNTllODU1In19fQ==" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjOTdlNGI2OGFhYWFlODQ3MmUzNDFiMWQ4NzJiOTNiMzZkNGViNmVhODllY2VjMjZhNjZlNmM0ZTE3OCJ9fX0=",
                if (limitReached) "&7ᴄᴏᴍᴍᴀɴᴅ ʟɪᴍɪᴛ ʀᴇᴀᴄʜᴇᴅ" else "&aᴀᴅᴅ ᴄᴏᴍᴍᴀɴᴅ",
                if (limitReached) listOf("&cᴍᴀxɪᴍᴜᴍ 64 ᴄᴏᴍᴍᴀɴᴅs ᴘᴇʀ ᴛʀɪɢɢᴇʀ.") else listOf(
                    "&8• &eʟᴇꜰᴛ ᴄʟɪᴄᴋ &8- &7ᴀᴅᴅ ᴀs ᴄᴏɴsᴏʟᴇ",
                    "&8• &eʀɪɢʜᴛ ᴄʟɪᴄᴋ &8- &7ᴀᴅᴅ ᴀs ᴘʟᴀʏᴇʀ",
                    "",
                    "&7ᴍᴀxɪᴍᴜᴍ ʟᴇɴɢᴛʜ: &f512"
                )))
            // Drawn only when a later page exists, mirroring the guard on slot 53.
            if (page < pageCount(regionId, trigger) - 1) add(item(player, 53, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=", "&7ɴᴇxᴛ ᴘᴀɢᴇ"))
        }
    }

    /**
     * Returns the region's live mutable list, or null when the region or its settings are missing;
     * edits through it take effect immediately but still need RegionManager.save.
     */
    private fun commands(regionId: String, trigger: Trigger): MutableList<RegionCommandAction>? {
        val settings = RegionManager.get(regionId)?.settings ?: return null
        return when (trigger) {
            Trigger.ENTER -> settings.enterCommands
            Trigger.LEAVE -> settings.leaveCommands
        }
    }

    /**
     * Returns null for any slot outside the entry grid; the result may lie past the list end,
     * which callers check.
     */
    private fun commandIndex(page: Int, slot: Int): Int? {
        val visibleIndex = ENTRY_SLOTS.indexOf(slot).takeIf { it >= 0 } ?: return null
        return page * PER_PAGE + visibleIndex
    }

    /**
     * Ceiling division with a floor of one: 0 or 28 commands give one page, 29 give two.
     */
    private fun pageCount(regionId: String, trigger: Trigger): Int {
        val size = commands(regionId, trigger)?.size ?: 0
        return ((size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)
    }

    /**
     * Clamps into 0 until pageCount minus one, so a negative or stale page lands on a real page.
     */
    private fun validPage(regionId: String, trigger: Trigger, page: Int): Int = page.coerceIn(0, pageCount(regionId, trigger) - 1)

    /**
     * Strips surrounding spaces and one leading slash, e.g. "  / spawn " becomes "spawn"; an
     * all-blank input becomes empty and is rejected.
     */
    private fun normalizeCommand(raw: String): String = raw.trim().removePrefix("/").trim()

    /**
     * Builds one configured item through GuiItemFactory for the given player and pins it to a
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
            GuiItemCfg(item = material, name = name, lore = lore, glow = glow)
        ),
        slot
    )

    /**
     * Gray panes on the top and bottom rows and both side columns, given as a range string for
     * GuiMenuUtils.fillerItems.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(item = "minecraft:gray_stained_glass_pane", name = " "),
            slots = listOf("0-8,9,17,18,26,27,35,36,44,45-53")
        )
    )
}
