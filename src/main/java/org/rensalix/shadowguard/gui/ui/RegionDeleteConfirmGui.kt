/*
 * Shows a 27-slot menu that asks for confirmation before a region is deleted. It has a cancel head
 * in slot 11, an info head in slot 13 and a confirm head in slot 15, over a gray glass background.
 * open checks the delete permission, looks up the region, plays the open sound and builds the
 * items. Clicks go through an anonymous GuiInteraction that checks the permission again on each
 * click. Confirming deletes through RegionManager, refreshes runtime state when delete returns
 * non-null, and opens the region list; cancelling returns to the region editor.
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
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.manager.RegionRuntimeManager

object RegionDeleteConfirmGui {
    /**
     * 27 slots make three rows. This value sets both the inventory size and the screen handler
     * type, and the button slots 11, 13 and 15 sit in the middle row.
     */
    private const val SIZE = 27
    /**
     * A single sound config, built with no arguments, serves the open, click and close sounds of
     * this menu.
     */
    private val sounds = GuiSoundsCfg()

    /**
     * GuiMenuUtils.fillerItems receives both this list and SIZE when the background is built.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(item = "minecraft:gray_stained_glass_pane", name = " "),
            slots = listOf("0-44")
        )
    )

    fun open(player: class_3222, regionId: String) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.delete")) {
            return
        }

        // A missing region means no sound plays and no menu opens.
        val region = RegionManager.get(regionId) ?: return

        GuiMenuUtils.playOpen(player, sounds)
        openGui(
            player = player,
            title = GuiMenuUtils.title("&cDelete &8\u00bb &e${region.displayName}?"),
            guiItems = buildItems(player, region.id),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {
                // Because the permission is checked on every click, a player who loses it while
                // the menu is open can neither cancel nor confirm. Slot 13 and the background
                // slots fall through the when and do nothing.
                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.delete")) {
                        return
                    }
                    when (slot) {
                        11 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEditorGui.open(player, regionId)
                        }
                        15 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            // Runtime state is refreshed only when delete returns non-null, and
                            // the call passes player.field_13995. The region list opens in both
                            // cases.
                            if (RegionManager.delete(regionId) != null) {
                                RegionRuntimeManager.refresh(player.field_13995, regionId)
                            }
                            RegionsGui.open(player)
                        }
                    }
                }

                // Closing only plays the close sound and does not open any other screen.
                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    /**
     * The region is looked up again by id, so if it is missing here the menu gets an empty item
     * list instead of failing.
     */
    private fun buildItems(player: class_3222, regionId: String): List<GuiItem> {
        val region = RegionManager.get(regionId) ?: return emptyList()
        val items = mutableListOf<GuiItem>()
        // Fillers are added first, ahead of the three button items.
        items.addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))

        items.add(item(player, 11, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWUzMDQ4MGVkMjgzNGY1YjdjYzgxZGNiMWRjN2U0NzY2NzkyNDMwYzQ5ZGFkNGRiY2QxMGE5M2M1ZTE0NTdiYyJ9fX0=", "&6Cancel Delete", listOf("&7\u1d0b\u1d07\u1d07\u1d18 \u0280\u1d07\u0262\u026a\u1d0f\u0274 &f${region.id}&7.", "", "&eClick to confirm")))
        // Only this middle info head is built with glow enabled, and it has no click action.
        items.add(item(player, 13, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWZkMjQwMDAwMmFkOWZiYmJkMDA2Njk0MWViNWIxYTM4NGFiOWIwZTQ4YTE3OGVlOTZlNGQxMjlhNTIwODY1NCJ9fX0=", "&cDelete Region?", listOf("&8- &7Region: &d${region.id}", "&8- &c\u1d1b\u029c\u026as \u1d00\u1d04\u1d1b\u026a\u1d0f\u0274 \u1d04\u1d00\u0274\u0274\u1d0f\u1d1b \u0299\u1d07 \u1d1c\u0274\u1d05\u1d0f\u0274\u1d07!"), true))
        items.add(item(player, 15, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNhMDNjMDZmZmUyMzU2Y2UwMGFlZjViNzA4ODc4ZDJmZTQzNjVhOTdiYzRkYWUxZTE1NDJjMjdiMmViMzBkZCJ9fX0=", "&cConfirm Delete", listOf("&8- &7\u1d18\u1d07\u0280\u1d0d\u1d00\u0274\u1d07\u0274\u1d1b\u029f\u028f \u1d05\u1d07\u029f\u1d07\u1d1b\u1d07 \u1d1b\u029c\u026as \u0280\u1d07\u0262\u026a\u1d0f\u0274.", "", "&eClick to confirm")))
        return items
    }

    /**
     * Wraps a GuiItemCfg into a GuiItem at the given slot. Lore defaults to empty and glow to
     * false, and GuiItemFactory.fromCfg builds the stack for the given player.
     */
    private fun item(player: class_3222, slot: Int, material: String, name: String, lore: List<String> = emptyList(), glow: Boolean = false): GuiItem {
        val cfg = GuiItemCfg(
            item = material,
            name = name,
            lore = lore,
            glow = glow
        )
        return GuiItem(GuiItemFactory.fromCfg(player, cfg), slot)
    }
}
