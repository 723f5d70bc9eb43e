/*
 * Shows a six-row chest menu for editing one region, looked up by id through RegionManager. open
 * checks the info permission, plays the open sound and opens the menu with the items from
 * buildItems and a click handler. Each click fetches the region again, checks the permission for
 * that slot, and then either opens a sub-menu or changes the region, saves it, syncs
 * RegionRuntimeManager and redraws the items. editDisplayName takes text through an anvil prompt,
 * stores the trimmed name and reopens this editor.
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
import org.rensalix.shadowguard.manager.RegionRuntimeManager
import org.rensalix.shadowguard.manager.RegionVisualizationManager
import org.rensalix.shadowguard.region.RegionLimits

object RegionEditorGui {
    /**
     * Slot count used for the fillers, the screen handler type, openGui and updateOpenGui alike,
     * so all item slots must stay within 0 to 53.
     */
    private const val SIZE = 54
    /**
     * Default sound settings shared by the open, click and close sounds of this menu.
     */
    internal val sounds = GuiSoundsCfg()

    /**
     * Fills the outer ring of the 54-slot grid: 0-8 is the top row, 45-53 the bottom row, and
     * 9/17, 18/26, 27/35, 36/44 are the left and right edges of the middle rows, leaving 10-16,
     * 19-25, 28-34 and 37-43 for buttons.
     */
    private val fillers = listOf(GuiFillerCfg("background", GuiItemCfg("minecraft:gray_stained_glass_pane", name = " "), listOf("0-8,9,17,18,26,27,35,36,44,45-53")))

    fun open(player: class_3222, regionId: String) {
        // An unknown region id, like a missing permission, makes open return silently without
        // showing anything.
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.info")) return
        val region = RegionManager.get(regionId) ?: return
        GuiMenuUtils.playOpen(player, sounds)
        openGui(player, GuiMenuUtils.title("&5ShadowGuard &8» &e${region.displayName}"), buildItems(player, region.id), SIZE, getGuiScreenHandlerType(SIZE), object : GuiInteraction {
            override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                // The region is fetched again on every click because it may have been deleted or
                // changed since the menu opened; if it is gone, the player is sent back to the
                // region list instead.
                val current = RegionManager.get(regionId) ?: return RegionsGui.open(player)
                when (slot) {
                    19 -> {
                        // Each slot checks its own permission, so a player who can see the editor
                        // may still be refused individual actions.
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
                        GuiMenuUtils.playClick(player, sounds)
                        RegionProtectionsGui.open(player, current.id)
                    }
                    31 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                        GuiMenuUtils.playClick(player, sounds)
                        RegionSettingsGui.open(player, current.id)
                    }
                    24 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                        GuiMenuUtils.playClick(player, sounds)
                        RegionMembersGui.open(player, current.id)
                    }
                    20 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.priority")) return
                        // Left click raises and right click lowers the priority by one, clamped to
                        // the RegionLimits range; for example 5 becomes 6 or 4, while a value
                        // already at MAX_PRIORITY stays there on a left click.
                        current.priority = if (rightClick) (current.priority - 1).coerceAtLeast(RegionLimits.MIN_PRIORITY) else (current.priority + 1).coerceAtMost(RegionLimits.MAX_PRIORITY)
                        // The change is saved before runtime state is synced, so both the stored
                        // region and the runtime view reflect it.
                        RegionManager.save(current); RegionRuntimeManager.sync(player.field_13995)
                        // Redrawing with updateOpenGui keeps the current menu open, so the open
                        // sound and the entry permission check do not run again.
                        GuiMenuUtils.playClick(player, sounds); updateOpenGui(player, buildItems(player, current.id), SIZE)
                    }
                    21 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                        // Flipping enabled uses the same save, sync and redraw sequence as the
                        // priority change.
                        current.enabled = !current.enabled
                        RegionManager.save(current); RegionRuntimeManager.sync(player.field_13995)
                        GuiMenuUtils.playClick(player, sounds); updateOpenGui(player, buildItems(player, current.id), SIZE)
                    }
                    22 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                        GuiMenuUtils.playClick(player, sounds)
                        // The name is edited through a separate anvil prompt, which reopens this
                        // editor when it finishes.
                        editDisplayName(player, current.id)
                    }
                    23 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                        GuiMenuUtils.playClick(player, sounds)
                        RegionRedefineBoundsGui.open(player, current.id)
                    }
                    25 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                        GuiMenuUtils.playClick(player, sounds)
                        RegionCloneGui.open(player, current.id)
                    }
                    30 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.info")) return
                        GuiMenuUtils.playClick(player, sounds)
                        // Visualization is toggled per player and the region is not saved; the
                        // redraw only refreshes slot 30, which reads the state from isVisualizing.
                        RegionVisualizationManager.toggle(player, current)
                        updateOpenGui(player, buildItems(player, current.id), SIZE)
                    }
                    32 -> {
                        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.delete")) return
                        // Deletion is never done here; it is handed to a confirmation menu.
                        GuiMenuUtils.playClick(player, sounds); RegionDeleteConfirmGui.open(player, current.id)
                    }
                    49 -> {
                        GuiMenuUtils.playClick(player, sounds)
                        RegionsGui.open(player)
                    }
                }
            }

            // Closing only plays the close sound and changes no region state.
            override fun onGuiClose(player: class_3222) { GuiMenuUtils.playClose(player, sounds) }
        })
    }

    internal fun buildItems(player: class_3222, regionId: String): List<GuiItem> {
        // If the region no longer exists, an empty item list is returned, leaving the menu blank.
        val region = RegionManager.get(regionId) ?: return emptyList()
        return buildList {
            // Fillers are added first, so later buttons on the same slot come after them in the
            // list.
            addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))
            // Slot 4 is an information header that lists the id, world, bounds, size, volume,
            // priority and flag count; it has no click branch and glows by default.
            add(item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=", "&b${region.displayName}", listOf("", "&8• &7ɪᴅ: &f${region.id}", "&8• &7ᴡᴏʀʟᴅ: &e${region.worldId}", "&8• &7ᴍɪɴ: &e${region.minX}, ${region.minY}, ${region.minZ}", "&8• &7ᴍᴀx: &e${region.maxX}, ${region.maxY}, ${region.maxZ}", "&8• &7sɪᴢᴇ: &e${region.sizeX()} x ${region.sizeY()} x ${region.sizeZ()}", "&8• &7ᴠᴏʟᴜᴍᴇ: &e${region.volume()}", "&8• &7ᴘʀɪᴏʀɪᴛʏ: &e${region.priority}", "&8• &7ꜰʟᴀɢs: &e${region.flags.size}"), true))
            add(item(player, 19, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=", "&5Protections", listOf("&8• &7ᴍᴀɴᴀɢᴇ ᴀʟʟ ʀᴇɢɪᴏɴ ꜰʟᴀɢs ᴀɴᴅ ᴘʀᴏᴛᴇᴄᴛɪᴏɴ ᴇxᴄᴇᴘᴛɪᴏɴs.", "", "&eClick to manage")))
            add(item(player, 20, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjFkODU5ZThiMTRmNjI2NDY4NTljZjM4MDRhNjRmMTA2MGQ2ODc5MzQxYjRjMzM4NWI0NmEwZWM0MGZhZjczYyJ9fX0=", "&aPriority", listOf("&7ᴄᴜʀʀᴇɴᴛ: &f${region.priority}", "", "&eʟᴇꜰᴛ ᴄʟɪᴄᴋ &8- &7+1", "&eʀɪɢʜᴛ ᴄʟɪᴄᴋ &8- &7-1")))
            // Both the texture and the glow follow region.enabled, so an enabled region shows a
            // glowing button and a disabled one does not.
            add(item(player, 21, if (region.enabled) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGI1OTljNjE4ZTkxNGMyNWEzN2Q2OWY1NDFhMjJiZWJiZjc1MTYxNTI2Mzc1NmYyNTYxZmFiNGNmYTM5ZSJ9fX0=" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjE4NTZjN2IzNzhkMzUwMjYyMTQzODQzZDFmOWZiYjIxOTExYTcxOTgzYmE3YjM5YTRkNGJhNWI2NmJlZGM2In19fQ==", if (region.enabled) "&aEnabled" else "&cDisabled", listOf("&8• &7ᴄᴏɴᴛʀᴏʟs ᴡʜᴇᴛʜᴇʀ ᴛʜɪs ʀᴇɢɪᴏɴ ɪs ᴄᴜʀʀᴇɴᴛʟʏ ᴀᴄᴛɪᴠᴇ.", "", "&eClick to ${if (region.enabled) "disable" else "enable"}"), region.enabled))
            add(item(player, 22, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWRjMWQzMGM2YTY1MTcxMjhkN2JiN2EyOWU3YWM3YWM1NmQxZmJlMjA3NmYzMDhkZmQ5Y2E1M2NmMmJmODdjNiJ9fX0=", "&bDisplay Name", listOf("&8• &7ᴄᴜʀʀᴇɴᴛ: &f${region.displayName}", "&8• &7ɪᴅ: &8${region.id}", "", "&eClick to edit")))
            add(item(player, 23, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTFjMGU2OWYyY2RiNTQyNmFhZWQ3MTFjZTAzZWE2ZDcwOWM5MmU5YmViODRhZDFkMjJiNTg0YzQ2MWQ1MzM1ZCJ9fX0=", "&eRedefine Bounds", listOf("&8• &7ʀᴇᴘʟᴀᴄᴇ ᴛʜᴇ ʀᴇɢɪᴏɴ ʙᴏᴜɴᴅs ᴡɪᴛʜ ʏᴏᴜʀ ᴄᴜʀʀᴇɴᴛ ᴡᴀɴᴅ sᴇʟᴇᴄᴛɪᴏɴ.", "&8• &7ᴀʟʟ ʀᴇɢɪᴏɴ ᴄᴏɴꜰɪɢᴜʀᴀᴛɪᴏɴ ᴡɪʟʟ ʙᴇ ᴘʀᴇsᴇʀᴠᴇᴅ.", "", "&eClick to redefine")))
            add(item(player, 24, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2ZhNTE0OGU4MjFjMWZiZTIzZDYzZDA4Nzc2YjA1NWIwNjU0MDI4ZTJlMzk2NWVjMGRjNDhiNGU2MmNlNmQwNSJ9fX0=", "&3Owners & Members", listOf("&8• &7ᴏᴡɴᴇʀs: &f${region.owners.size}", "&8• &7ᴍᴇᴍʙᴇʀs: &f${region.members.size}", "", "&eClick to manage")))
            add(item(player, 25, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWM0NjVhNWQzNDhjNTNkNDczZjgxMTVlZDg5MjNiZTQxNmYzNTE0OWY3M2ViYWY1ZjJiMDVlMTM0MDFlODE0ZiJ9fX0=", "&6Clone Region", listOf("&7ᴄʀᴇᴀᴛᴇ ᴀ ᴄᴏᴍᴘʟᴇᴛᴇ ᴄᴏᴘʏ ᴏꜰ ᴛʜɪs ʀᴇɢɪᴏɴ.", "", "&7ᴄᴏᴘɪᴇs:", "&8• &7ʙᴏᴜɴᴅs", "&8• &7ᴘʀɪᴏʀɪᴛʏ", "&8• &7ᴘʀᴏᴛᴇᴄᴛɪᴏɴs & ᴇxᴄᴇᴘᴛɪᴏɴs", "&8• &7ᴏᴡɴᴇʀs & ᴍᴇᴍʙᴇʀs", "&8• &7ᴍᴇssᴀɢᴇs & ᴄᴏᴍᴍᴀɴᴅs", "&8• &7ᴇꜰꜰᴇᴄᴛs & ᴀᴛᴛʀɪʙᴜᴛᴇs", "&8• &7ᴀᴄᴄᴇss sᴇᴛᴛɪɴɢs", "", "&eClick to clone")))
            // Computed once so the texture, status line, click hint and glow of slot 30 all agree.
            val visualizing = RegionVisualizationManager.isVisualizing(player.method_5667(), region.id)
            add(item(player, 30, if (visualizing) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTM4MjYxODFjZTkwMTJiNjY1ODY1ZjNhYzAwNjYzMDdiNGQwMmRhMjgxNTQwMTA0ZTA0NjFmZmVmYTc0NTlmZCJ9fX0=" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTYyMmMzMGMzOGYyNmI1NTk0YjAwOGNmZGVlNDQyMGNkMDUzODU3MjZhOTc5MWI2Yjg0MTQ0MTQyMjJiMDAxYSJ9fX0=", "&9Visualize", listOf("&8• &7ᴅɪsᴘʟᴀʏ ᴛʜᴇ ʀᴇɢɪᴏɴ ʙᴏʀᴅᴇʀs ᴜsɪɴɢ ᴄʟɪᴇɴᴛ-sɪᴅᴇ ᴅɪsᴘʟᴀʏ ᴇɴᴛɪᴛɪᴇs.", "&8• &7Status: ${if (visualizing) "&aVisible" else "&cHidden"}", "", "&eClick to ${if (visualizing) "hide" else "visualize"}"), visualizing))
            add(item(player, 31, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGZhYTVkM2NmZWFiMzNlZDA1YjU2NmFiYTYyNGM3NGE3Yzc2NTU0NTRmNzQ0MmRlMDdhZDNhNzQyZTM2NDkwMyJ9fX0=", "&2Region Settings", listOf("&8• &7ᴇɴᴛᴇʀ / ʟᴇᴀᴠᴇ ᴍᴇssᴀɢᴇs ᴀᴄᴛɪᴏɴs, ᴇꜰꜰᴇᴄᴛs ᴀɴᴅ ᴍᴏʀᴇ.", "", "&eClick to manage")))
            // The back button in slot 49 needs no permission and returns to the region list.
            add(item(player, 49, "minecraft:barrier", "&cʙᴀᴄᴋ"))
            add(item(player, 32, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWZkMjQwMDAwMmFkOWZiYmJkMDA2Njk0MWViNWIxYTM4NGFiOWIwZTQ4YTE3OGVlOTZlNGQxMjlhNTIwODY1NCJ9fX0=", "&cDelete Region", listOf("&8• &7ᴅᴇʟᴇᴛᴇ ᴛʜɪs ʀᴇɢɪᴏɴ.", "", "&cThis requires confirmation.")))
        }
    }

    internal fun editDisplayName(player: class_3222, regionId: String) {
        // The edit permission is checked here as well as in the click handler, since this method
        // is internal and may be reached from other code.
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        val region = RegionManager.get(regionId) ?: return
        // The validator trims before checking, so an input of "  Spawn " is accepted as "Spawn"
        // (length 5, within MAX_DISPLAY_NAME_LENGTH), while an input of only spaces fails. On
        // submit, the permission and region are checked again because time has passed since the
        // prompt opened, and return@open leaves only the submit lambda. Both submit and cancel
        // reopen the editor through open, which repeats its own checks.
        AnvilTextInputGui.open(player, "&5Region Display Name", region.displayName, emptyList(), "&eᴅɪsᴘʟᴀʏ ɴᴀᴍᴇ", listOf("&7ɪɴᴛᴇʀɴᴀʟ ɪᴅ:", "&f${region.id}", "", "&8• &7ᴛʜɪs ᴅᴏᴇs ɴᴏᴛ ᴄʜᴀɴɢᴇ ᴛʜᴇ ʀᴇɢɪᴏɴ ɪᴅ."), "&asᴀᴠᴇ ɴᴀᴍᴇ", listOf("&8• &7ɴᴇᴡ ɴᴀᴍᴇ: &f%input%", "", "&eClick to save."), validator = { it.trim().isNotEmpty() && it.trim().length <= RegionLimits.MAX_DISPLAY_NAME_LENGTH }, onSubmit = { p, input -> if (!GuiMenuUtils.requirePermissionOrOp(p, "shadowguard.region.edit")) return@open; val current = RegionManager.get(regionId) ?: return@open; current.displayName = input.trim(); RegionManager.save(current); open(p, regionId) }, onCancel = { open(it, regionId) })
    }

    /**
     * Builds the stack through GuiItemFactory.fromCfg for the given player and pairs it with its
     * slot; lore defaults to empty and glow to false.
     */
    private fun item(player: class_3222, slot: Int, material: String, name: String, lore: List<String> = emptyList(), glow: Boolean = false): GuiItem = GuiItem(GuiItemFactory.fromCfg(player, GuiItemCfg(item = material, name = name, lore = lore, glow = glow)), slot)
}
