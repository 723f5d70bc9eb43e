/*
 * Shows a three-row menu where a player with the region edit permission changes one effect entry
 * of a region: its amplifier, whether particles show, whether the icon shows, or removes it.
 * `open` checks the permission and that the entry exists, then opens the menu with items from
 * `buildItems`. Each click checks the permission again, looks up the region and entry again by id,
 * and changes the entry in place. It then saves the region, syncs runtime state and redraws the
 * menu. Back and Remove hand control to `RegionEffectsGui` at the page stored in `backPage`. The
 * entry itself is never held between calls; only the sound and filler configs are shared.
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
import org.rensalix.shadowguard.manager.RegionRuntimeManager
import org.rensalix.shadowguard.region.RegionEffectAction
import org.rensalix.shadowguard.region.RegionLimits

object RegionEffectEditGui {
    /**
     * Three rows of nine slots; the filler ranges 0-8, 9-17 and 18-26 cover exactly these 27
     * slots.
     */
    private const val SIZE = 27

    private val sounds = GuiSoundsCfg()

    /**
     * The gray pane background spans every slot; `buildItems` adds it to the list before any
     * button.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " "
            ),
            slots = listOf(
                "0-8",
                "9-17",
                "18-26"
            )
        )
    )

    /**
     * `backPage` is only passed on to `RegionEffectsGui.open`, so Back and Remove return the
     * player to the list page they came from. Without permission, or if the effect entry no longer
     * exists, nothing opens.
     */
    fun open(player: class_3222, regionId: String, effectId: String, backPage: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
        if (effect(regionId, effectId) == null) return
        GuiMenuUtils.playOpen(player, sounds)

        openGui(
            player = player,
            title = GuiMenuUtils.title("&6Edit: &e${displayName(effectId)}"),
            guiItems = buildItems(player, regionId, effectId),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // The region and effect are fetched by id on each click rather than captured, so a
                // click does nothing once the entry is gone. Unhandled slots, including the info
                // head at 4, return without saving.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return
                    val region = RegionManager.get(regionId) ?: return
                    val action = effect(regionId, effectId) ?: return

                    when (slot) {
                        // The amplifier stays within 0..MAX_EFFECT_AMPLIFIER. For example, a right
                        // click at 0 gives -1, which is clamped back to 0. The menu shows
                        // amplifier + 1, so 0 displays as level 1.
                        10 -> action.amplifier = if (rightClick) {
                            (action.amplifier - 1).coerceAtLeast(0)
                        } else {
                            (action.amplifier + 1).coerceAtMost(RegionLimits.MAX_EFFECT_AMPLIFIER)
                        }

                        12 -> action.showParticles = !action.showParticles
                        14 -> action.showIcon = !action.showIcon
                        // Returns before the shared save block below, so going back writes
                        // nothing.
                        22 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEffectsGui.open(player, regionId, backPage)
                            return
                        }

                        // Removes every entry with this effect id, then saves and syncs. It
                        // reopens the list instead of redrawing, because this menu would have no
                        // entry left to show.
                        16 -> {
                            region.settings.effects.removeIf { it.effectId == effectId }
                            RegionManager.save(region)
                            RegionRuntimeManager.sync(player.field_13995)
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEffectsGui.open(player, regionId, backPage)
                            return
                        }

                        else -> return
                    }

                    // Shared tail for slots 10, 12 and 14: save the changed region, then sync
                    // runtime state. It then rebuilds the items and swaps them into the open menu
                    // without reopening it.
                    RegionManager.save(region)
                    RegionRuntimeManager.sync(player.field_13995)
                    GuiMenuUtils.playClick(player, sounds)
                    updateOpenGui(player, buildItems(player, regionId, effectId), SIZE)
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    /**
     * Returns an empty list if the entry has vanished. Otherwise it returns the filler followed by
     * buttons at slots 4, 10, 12, 14, 16 and 22, matching the slots the click handler reacts to.
     */
    private fun buildItems(player: class_3222, regionId: String, effectId: String): List<GuiItem> {
        val action = effect(regionId, effectId) ?: return emptyList()
        val items = mutableListOf<GuiItem>()
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)

        items += item(
            player,
            4,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjcxZDFlOTBmYzA1YWEwOTA1YjBiNTBjZDZmMDZhYjE3YjEzOGZmZWFmZmI4OGY2NmY0MDEzNmFkNzE5NGViNiJ9fX0=",
            "&b${displayName(effectId)}",
            listOf(
                "",
                "&8• &7ɪᴅ: &e$effectId",
                "&8• &7ʟᴇᴠᴇʟ: &f${action.amplifier + 1}",
                "&8• &7ᴘᴀʀᴛɪᴄʟᴇs: ${yesNo(action.showParticles)}",
                "&8• &7ɪᴄᴏɴ: ${yesNo(action.showIcon)}"
            ),
            glow = true

        )


        items += item(
            player,
            10,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDhiODFkODkzNWZjMTAxZTM1ZjNlNTRmNTM3YjYxMjgyMmYxOGZhZjc1MmE5MDAzN2NjNDIxNWE1ZGM4ODFlZiJ9fX0=",
            "&eEffect Level",
            listOf(
                "&7ᴄᴜʀʀᴇɴᴛ: &f${action.amplifier + 1}",
                "",
                "&8• &eʟᴇꜰᴛ ᴄʟɪᴄᴋ &8- &7+1",
                "&8• &eʀɪɢʜᴛ ᴄʟɪᴄᴋ &8- &7-1",
                "",
                "&7Maximum: &d256"
            )
        )

        // The head texture is picked from the current state, and the last argument is `glow`, so
        // the button glows only while particles are on.
        items += item(
            player,
            12,
            if (action.showParticles) {
                "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzRkMDk4ZmUxNjAxN2FkNjk2MjcyN2M1YWFmMjIxYWMzYzRkMDhlZGU2ZjVjYTJiZDcyY2UzYWVjOTIwNDI2YiJ9fX0="
            } else {
                "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNhMDNjMDZmZmUyMzU2Y2UwMGFlZjViNzA4ODc4ZDJmZTQzNjVhOTdiYzRkYWUxZTE1NDJjMjdiMmViMzBkZCJ9fX0="
            },
            "&5Particles",
            listOf(
                "&8• &7sᴛᴀᴛᴜs: ${yesNo(action.showParticles)}",
                "",
                "&eClick to toggle"
            ),
            action.showParticles
        )

        // Built the same way as the particles button, keyed on `showIcon`.
        items += item(
            player,
            14,
            if (action.showIcon) {
                "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzRkMDk4ZmUxNjAxN2FkNjk2MjcyN2M1YWFmMjIxYWMzYzRkMDhlZGU2ZjVjYTJiZDcyY2UzYWVjOTIwNDI2YiJ9fX0="
            } else {
                "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNhMDNjMDZmZmUyMzU2Y2UwMGFlZjViNzA4ODc4ZDJmZTQzNjVhOTdiYzRkYWUxZTE1NDJjMjdiMmViMzBkZCJ9fX0="
            },
            "&3Effect Icon",
            listOf(
                "&8• &7sᴛᴀᴛᴜs: ${yesNo(action.showIcon)}",
                "",
                "&eClick to toggle"
            ),
            action.showIcon
        )

        items += item(
            player,
            16,
            "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWZkMjQwMDAwMmFkOWZiYmJkMDA2Njk0MWViNWIxYTM4NGFiOWIwZTQ4YTE3OGVlOTZlNGQxMjlhNTIwODY1NCJ9fX0=",
            "&cRemove Effect",
            listOf(
                "&8• &7ʀᴇᴍᴏᴠᴇ ᴛʜɪs ᴇꜰꜰᴇᴄᴛ ꜰʀᴏᴍ ᴛʜᴇ ʀᴇɢɪᴏɴ.",
                "",
                "&cClick to remove"
            )
        )

        items += item(player, 22, "minecraft:barrier", "&cʙᴀᴄᴋ")
        return items
    }

    /**
     * Returns the first entry whose effect id matches, or null when either the region or the entry
     * is missing.
     */
    private fun effect(regionId: String, effectId: String): RegionEffectAction? {
        return RegionManager.get(regionId)?.settings?.effects?.firstOrNull { it.effectId == effectId }
    }

    /**
     * For example, "minecraft:night_vision" becomes "night_vision", then "Night Vision". An id
     * without a colon is used whole, because `substringAfter` then returns the full string.
     */
    private fun displayName(id: String): String =
        id.substringAfter(":").split("_").joinToString(" ") {
            it.replaceFirstChar { char -> char.uppercase() }
        }

    /**
     * Returns colored small-caps text for the status lines in the lore.
     */
    private fun yesNo(value: Boolean): String = if (value) "&aʏᴇs" else "&cɴᴏ"

    /**
     * Turns the given material, name, lore and glow into an item through `GuiItemFactory` for this
     * player, then places it at `slot`.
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
            GuiItemFactory.fromCfg(
                player,
                GuiItemCfg(
                    item = material,
                    name = name,
                    lore = lore,
                    glow = glow
                )
            ),
            slot
        )
    }
}
