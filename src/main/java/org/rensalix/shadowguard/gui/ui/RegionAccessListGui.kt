/*
 * Shows a paged chest menu of a region's owners or members, where an editor removes a player by
 * clicking their head or adds one by typing a username into an anvil prompt. open draws the first
 * page with buildItems and passes openGui a click handler. That handler keeps the current page in
 * a captured variable and redraws through updateOpenGui after each page turn or removal. Adding
 * runs openInput, then resolveAndAdd, which may wait on an asynchronous profile lookup, then add,
 * which saves the region and reopens the menu. Slot clicks are mapped back to players by
 * recomputing the same sorted order that buildItems drew.
 */
package org.rensalix.shadowguard.gui.ui

import com.mojang.authlib.GameProfile
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer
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
import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.utils.CustomColorParser
import java.util.UUID

object RegionAccessListGui {
    /**
     * Picks which of the region's two UUID sets is shown and edited; the title feeds both the menu
     * title and the add prompt's title.
     */
    enum class Type(val title: String) {
        OWNERS("Owners"),
        MEMBERS("Members")
    }

    private const val SIZE = 54
    /**
     * Must equal the size of ENTRY_SLOTS (28), because buildItems indexes ENTRY_SLOTS by an
     * entry's position within its page and would go out of bounds if a page held more entries than
     * there are slots.
     */
    private const val PER_PAGE = 28
    /**
     * The inner seven columns of rows one to four in a nine-wide, 54-slot grid; the filler ranges
     * below cover the border around them.
     */
    private val ENTRY_SLOTS =
        listOf(
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
        )
    private val sounds = GuiSoundsCfg()
    /**
     * Accepts 3 to 16 letters, digits or underscores; the prompt applies it to the trimmed input
     * before enabling submission.
     */
    private val usernamePattern = Regex("^[A-Za-z0-9_]{3,16}$")
    private val fillers =
        listOf(
            GuiFillerCfg(
                id = "background",
                item =
                    GuiItemCfg(
                        item = "minecraft:gray_stained_glass_pane",
                        name = " "
                    ),
                slots = listOf("0-8,9,17,18,26,27,35,36,44,45-53")
            )
        )

    fun open(
        player: class_3222,
        regionId: String,
        type: Type,
        page: Int = 0
    ) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        // An unknown region id ends the call silently, so no menu opens.
        RegionManager.get(regionId) ?: return
        // A var because the anonymous handler below changes it on each page turn; clamping turns a
        // request for page 5 on a one-page list into page 0.
        var currentPage = validPage(regionId, type, page)
        GuiMenuUtils.playOpen(player, sounds)
        openGui(player,
            GuiMenuUtils.title("&6Access » &e${type.title}"),
            buildItems(player, regionId, type, currentPage),
            SIZE,
            getGuiScreenHandlerType(SIZE),
            object : GuiInteraction {
                override fun onItemClick(
                    slot: Int,
                    player: class_3222,
                    rightClick: Boolean
                ) {
                    // The permission is checked again on every click, so losing it while the menu
                    // is open stops any further edits.
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    when {
                        // Branches are tried in order; a click on slot 45 while on page 0 matches
                        // nothing, since 45 is not an entry slot, and is ignored.
                        slot == 45 && currentPage > 0 -> {
                            currentPage--
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player,
                                buildItems(player, regionId, type, currentPage),
                                SIZE
                            )
                        }
                        slot == 49 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionMembersGui.open(player, regionId)
                        }
                        slot == 51 -> openInput(player, regionId, type, currentPage)
                        // pageCount is read at click time, so the limit reflects entries added or
                        // removed since the menu was drawn.
                        slot == 53 && currentPage < pageCount(regionId, type) - 1 -> {
                            currentPage++
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player,
                                buildItems(player, regionId, type, currentPage),
                                SIZE
                            )
                        }
                        slot in ENTRY_SLOTS -> {
                            // A click on an empty entry slot, such as the sixth slot on a page
                            // holding three players, yields null and is ignored.
                            val uuid =
                                uuidAtSlot(player, regionId, type, currentPage, slot)
                                    ?: return
                            val region = RegionManager.get(regionId) ?: return
                            // values returns the region's own set, so this removal changes the
                            // region itself before it is saved.
                            values(region, type).remove(uuid)
                            RegionManager.save(region)
                            // Re-clamping handles a page that has emptied: with 29 entries on page
                            // 1, removing the last one leaves 28, pageCount drops to 1 and the
                            // view moves back to page 0.
                            currentPage = validPage(regionId, type, currentPage)
                            GuiMenuUtils.playClick(player, sounds)
                            updateOpenGui(player,
                                buildItems(player, regionId, type, currentPage),
                                SIZE
                            )
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    private fun openInput(
        player: class_3222,
        regionId: String,
        type: Type,
        page: Int
    ) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        GuiMenuUtils.playClick(player, sounds)
        // The prompt title drops the plural, so "Owners" becomes "Add Owner"; cancelling reopens
        // the list on the same page.
        AnvilTextInputGui.open(
            player = player,
            title = "&6Add &e${type.title.removeSuffix("s")}",
            initialText = "",
            hintName = "&eᴘʟᴀʏᴇʀ ɴᴀᴍᴇ",
            hintLore = listOf("&8• &7ᴇɴᴛᴇʀ ᴀ ᴍɪɴᴇᴄʀᴀꜰᴛ ᴜsᴇʀɴᴀᴍᴇ.", "", "&7ɴᴀᴍᴇ: &f%input%"),
            confirmName = "&aAdd Player",
            confirmLore = listOf("&8• &7ᴘʟᴀʏᴇʀ: &f%input%", "", "&eClick to add."),
            validator = { it.trim().matches(usernamePattern) },
            onSubmit = { p, input -> resolveAndAdd(p, regionId, type, input.trim(), page) },
            onCancel = { p -> open(p, regionId, type, page) }
        )
    }

    private fun resolveAndAdd(
        player: class_3222,
        regionId: String,
        type: Type,
        name: String,
        page: Int
    ) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        // The first attempt resolves the name through the server's player list; a non-null result
        // supplies a profile at once, with no waiting.
        val online = player.field_13995.method_3760().method_14566(name)
        if (online != null) {
            add(player, regionId, type, online.method_7334(), page)
            return
        }
        // Otherwise the name goes through method_3793; when that is null the player gets an error
        // message and is returned to the list.
        val cache =
            player.field_13995.method_3793() ?: run {
                player.method_7353(
                    CustomColorParser.processAllFormats("&8[&5ShadowGuard&8] &8» &cᴘʟᴀʏᴇʀ ᴄᴏᴜʟᴅ ɴᴏᴛ ʙᴇ ʀᴇsᴏʟᴠᴇᴅ."),
                    false
                )
                open(player, regionId, type, page)
                return
            }
        // thenAccept runs after the future completes, and the work is handed back through the
        // server's execute before any region is touched.
        cache.method_37156(name).thenAccept { result ->
            // The lookup completes off-thread; continue on the server thread.
            player.field_13995.execute {
                // Conditions may have changed during the lookup, so the handler stops when
                // method_31481 reports true for the player and checks the permission again.
                if (player.method_31481()) return@execute
                if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return@execute
                val profile = result.orElse(null)
                if (profile == null) {
                    player.method_7353(
                        CustomColorParser.processAllFormats("&8[&5ShadowGuard&8] &8» &cᴘʟᴀʏᴇʀ &e$name &cᴡᴀs ɴᴏᴛ ꜰᴏᴜɴᴅ."),
                        false
                    )
                    open(player, regionId, type, page)
                } else {
                    add(player, regionId, type, profile, page)
                }
            }
        }
    }

    private fun add(
        player: class_3222,
        regionId: String,
        type: Type,
        profile: GameProfile,
        page: Int
    ) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val region = RegionManager.get(regionId) ?: return
        val uuid = profile.id
        // Removing the UUID from the other set first means that, through this path, a player is
        // never both owner and member; adding someone already present leaves the set unchanged but
        // still saves and reopens.
        when (type) {
            Type.OWNERS -> {
                region.members.remove(uuid)
                region.owners.add(uuid)
            }
            Type.MEMBERS -> {
                region.owners.remove(uuid)
                region.members.add(uuid)
            }
        }
        RegionManager.save(region)
        // open is used rather than updateOpenGui because the anvil prompt took the list menu's
        // place; open also re-clamps the page.
        open(player, regionId, type, page)
    }

    private fun buildItems(
        player: class_3222,
        regionId: String,
        type: Type,
        page: Int
    ): List<GuiItem> {
        // A region deleted since the menu opened produces no items.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val server = player.field_13995
        val entries = sortedValues(server, region, type)
        // Page 1 with PER_PAGE 28 takes sorted entries 28 through 55, or fewer on the last page.
        val pageEntries = entries.drop(page * PER_PAGE).take(PER_PAGE)
        val lore =
            listOf(
                "&8• &7ʀᴇɢɪᴏɴ: &d${region.displayName}",
                "&8• &7ᴘʟᴀʏᴇʀs: &d${entries.size}",
                "&8• &7ᴘᴀɢᴇ: &d${page + 1}&8/&d${pageCount(regionId, type)}",
                "",
                "&7Click a player to remove them."
            )
        return buildList {
            // Fillers are added first; the header then goes in slot 4, which falls inside the 0-8
            // filler range.
            addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))
            add(
                item(
                    player,
                    4,
                    if (type == Type.OWNERS) {
                        "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQwYTU1ODk4ZTkxODE4NTZjZTVkYjNlZGU3ZjAxZTczOTM5YjU1YTE4MDkwNjNmNDU1NjBlNDRhZjM0YTY2MCJ9fX0="
                    } else {
                        "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWJmMjdmOTQ0YWFjOWVhOTZkOWZlZWU0N2Q5ZjI5MzM3MGY1OGU1ZjUzNDJkMGE4MDFjYmVhM2VjMjNjMmI0OSJ9fX0="
                    },
                    "&e${type.title}",
                    lore,
                    glow = true
                )
            )
            pageEntries.forEachIndexed { index, uuid ->
                add(
                    item(
                        player,
                        ENTRY_SLOTS[index],
                        "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2ZhNTE0OGU4MjFjMWZiZTIzZDYzZDA4Nzc2YjA1NWIwNjU0MDI4ZTJlMzk2NWVjMGRjNDhiNGU2MmNlNmQwNSJ9fX0=",
                        "&f${playerName(server, uuid)}",
                        listOf("", "&cClick to remove")
                    )
                )
            }
            // The arrows are drawn under the same conditions the click handler checks before
            // turning a page, so a drawn arrow always turns the page.
            if (page > 0) {
                add(
                    item(
                        player,
                        45,
                        "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxZGZjMTFhODM3MTExZDIyYjAwMWExNDQ2MWY5YTdmYzA5MzUyMmY4OGM1OGZhZWZkNmFkZWZmY2Q0ZTlhYiJ9fX0=",
                        "&7ᴘʀᴇᴠɪᴏᴜs ᴘᴀɢᴇ"
                    )
                )
            }
            add(item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ"))
            add(
                item(
                    player,
                    51,
                    "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjOTdlNGI2OGFhYWFlODQ3MmUzNDFiMWQ4NzJiOTNiMzZkNGViNmVhODllY2VjMjZhNjZlNmM0ZTE3OCJ9fX0=",
                    "&aᴀᴅᴅ ᴘʟᴀʏᴇʀ",
                    listOf("&7Add a player by username.")
                )
            )
            // With 29 entries pageCount is 2, so the next arrow shows on page 0 and is left out on
            // page 1.
            if (page < pageCount(regionId, type) - 1) {
                add(
                    item(
                        player,
                        53,
                        "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2M2OWQ0MTA3NmE4ZGVhNGYwNmQzZjFhOWFjNDdjYzk5Njk4OGI3NGEwOTEzYWIyYWMxYTc0Y2FmNzA4MTkxOCJ9fX0=",
                        "&7ɴᴇxᴛ ᴘᴀɢᴇ"
                    )
                )
            }
        }
    }

    private fun values(
        region: RegionRecord,
        type: Type
    ): MutableSet<UUID> =
        when (type) {
            Type.OWNERS -> region.owners
            Type.MEMBERS -> region.members
        }

    private fun sortedValues(
        server: MinecraftServer,
        region: RegionRecord,
        type: Type
    ): List<UUID> =
        values(region, type)
            .sortedWith(compareBy<UUID> { playerName(server, it).lowercase() }.thenBy { it.toString() })

    /**
     * Tries two name sources in turn and falls back to the raw UUID string when neither finds a
     * name; that string then sorts among the real names.
     */
    private fun playerName(
        server: MinecraftServer,
        uuid: UUID
    ): String =
        server.method_3760().method_14602(uuid)?.method_5477()?.string
            ?: server.method_3793()?.method_14512(uuid)?.orElse(null)?.name
            ?: uuid.toString()

    private fun uuidAtSlot(
        player: class_3222,
        regionId: String,
        type: Type,
        page: Int,
        slot: Int
    ): UUID? {
        // indexOf gives -1 for slots outside the entry grid, and that is turned into null.
        val index = ENTRY_SLOTS.indexOf(slot).takeIf { it >= 0 } ?: return null
        val region = RegionManager.get(regionId) ?: return null
        // The flat index repeats buildItems' arithmetic: slot 19 on page 1 is position 7, so the
        // list index is 28 + 7 = 35.
        return sortedValues(player.field_13995, region, type).getOrNull(page * PER_PAGE + index)
    }

    private fun pageCount(
        regionId: String,
        type: Type
    ): Int {
        val region = RegionManager.get(regionId) ?: return 1
        // Ceiling division with a floor of one: 29 entries give (29 + 27) / 28 = 2 pages, 28 give
        // 1, and 0 give 0, raised to 1 so an empty list still shows page 1 of 1.
        return ((values(region, type).size + PER_PAGE - 1) / PER_PAGE).coerceAtLeast(1)
    }

    private fun validPage(
        regionId: String,
        type: Type,
        page: Int
    ): Int =
        page.coerceIn(0, pageCount(regionId, type) - 1)

    /**
     * Builds each menu item from a config object, with empty lore and no glow unless given.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem =
        GuiItem(
            itemStack = GuiItemFactory.fromCfg(player, GuiItemCfg(item = material, name = name, lore = lore, glow = glow)),
            slot = slot
        )
}
