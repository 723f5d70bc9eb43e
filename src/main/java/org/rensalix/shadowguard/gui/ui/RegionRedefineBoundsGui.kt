/*
 * Shows a three-row chest menu where a player with the region edit permission can replace a stored
 * region's bounds with their current selection. open checks the permission, plays the open sound
 * and hands the list from buildItems to openGui along with a click handler. buildItems reads the
 * region from RegionManager and the selection from RegionSelectionManager on every call, so each
 * rebuild shows the latest state. A successful confirm runs RegionManager.redefine, refreshes the
 * runtime copy and returns to RegionEditorGui; any other outcome redraws this menu in place.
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
import org.rensalix.shadowguard.manager.RegionSelectionManager

object RegionRedefineBoundsGui {

    /**
     * Three rows of nine slots; this one value sizes the inventory, picks the screen handler type,
     * and is passed to fillerItems and updateOpenGui.
     */
    private const val SIZE = 27

    /**
     * One sound config shared by the open, click and close cues; internal, so other code in the
     * same module can reach it.
     */
    internal val sounds = GuiSoundsCfg()

    /**
     * A single background filler of blank-named gray panes over the slot range given as a string,
     * expanded by fillerItems together with SIZE.
     */
    private val fillers = listOf(
        GuiFillerCfg(
            "background",
            GuiItemCfg(
                item = "minecraft:gray_stained_glass_pane",
                name = " "
            ),
            listOf("0-44")
        )
    )

    fun open(player: class_3222, regionId: String) {
        // A failed permission check returns before any sound plays or menu opens.
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return

        GuiMenuUtils.playOpen(player, sounds)

        openGui(
            player = player,
            title = GuiMenuUtils.title("&5ShadowGuard &8» &eRedefine Bounds"),
            guiItems = buildItems(player, regionId),
            inventorySize = SIZE,
            screenHandlerType = getGuiScreenHandlerType(SIZE),
            interaction = object : GuiInteraction {

                override fun onItemClick(slot: Int, player: class_3222, rightClick: Boolean) {
                    // The check runs again on every click, so a player who loses the permission
                    // while the menu is open can no longer act through it.
                    if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) return

                    // Only slot 11 (cancel) and slot 15 (confirm) react, and left and right clicks
                    // are treated alike; clicks on the header in slot 4, the selection display in
                    // slot 13 or the fillers do nothing.
                    when (slot) {
                        11 -> {
                            GuiMenuUtils.playClick(player, sounds)
                            RegionEditorGui.open(player, regionId)
                        }

                        15 -> {
                            // With no selection, let is skipped and result is null, which falls to
                            // the else branch; the click is not gated on complete, so redefine
                            // alone decides what an incomplete selection yields.
                            val selection = RegionSelectionManager.get(player)
                            val result = selection?.let {
                                RegionManager.redefine(regionId, it)
                            }

                            when (result) {
                                is RegionManager.RedefineResult.Success -> {
                                    // The runtime refresh uses the regionId given to open, while
                                    // the editor is reopened with the id carried in the Success
                                    // result.
                                    RegionRuntimeManager.refresh(player.field_13995, regionId)

                                    GuiMenuUtils.playClick(player, sounds)
                                    RegionEditorGui.open(player, result.region.id)
                                }

                                else -> {
                                    // A null or non-Success result gives no message, only a click
                                    // sound and a rebuilt item list pushed into the already open
                                    // menu.
                                    GuiMenuUtils.playClick(player, sounds)

                                    updateOpenGui(
                                        player,
                                        buildItems(player, regionId),
                                        SIZE
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onGuiClose(player: class_3222) {
                    GuiMenuUtils.playClose(player, sounds)
                }
            }
        )
    }

    internal fun buildItems(player: class_3222, regionId: String): List<GuiItem> {
        // An unknown region id yields an empty list, so the menu shows nothing, not even the
        // background panes.
        val region = RegionManager.get(regionId) ?: return emptyList()
        val selection = RegionSelectionManager.get(player)
        // Only true when a selection exists and reports itself complete; a null selection gives
        // false.
        val complete = selection?.isComplete() == true

        val items = mutableListOf<GuiItem>()

        // Background fillers go in first, ahead of the buttons added below.
        items += GuiMenuUtils.fillerItems(player, fillers, SIZE)

        // The header lists the region's stored min and max corners so they can be compared with
        // the new selection shown in slot 13.
        items += item(
            player = player,
            slot = 4,
            material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWY1MjQ5ZmQxZDdmZjI5YmFmYzZjMzdlMDNjNmU5NDE1ODU1OGZkNmNlZDdiMjk2ZGEyMDEwNmE2MjFjNTkwNSJ9fX0=",
            name = "&6Redefine Bounds",
            lore = listOf(
                "&7ʀᴇɢɪᴏɴ: &e${region.displayName}",
                "",
                "&7ᴄᴜʀʀᴇɴᴛ:",
                "&8• &f${region.minX}, ${region.minY}, ${region.minZ}",
                "&8• &f${region.maxX}, ${region.maxY}, ${region.maxZ}",
                "",
                "&8• &7ᴜsᴇ ᴛʜᴇ sʜᴀᴅᴏᴡɢᴜᴀʀᴅ ᴡᴀɴᴅ ᴛᴏ sᴇʟᴇᴄᴛ ɴᴇᴡ ʙᴏᴜɴᴅs ꜰɪʀsᴛ."
            ),
            glow = true
        )

        items += item(
            player = player,
            slot = 11,
            material = "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWUzMDQ4MGVkMjgzNGY1YjdjYzgxZGNiMWRjN2U0NzY2NzkyNDMwYzQ5ZGFkNGRiY2QxMGE5M2M1ZTE0NTdiYyJ9fX0=",
            name = "&cᴄᴀɴᴄᴇʟ",
            lore = listOf("&8• &7ᴋᴇᴇᴘ ᴛʜᴇ ᴄᴜʀʀᴇɴᴛ ʙᴏᴜɴᴅs.")
        )

        // Icon, lore and glow all switch on complete; the complete lore shows the world and the
        // selection's own corner, size and volume values.
        items += item(
            player = player,
            slot = 13,
            material = if (complete) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDg4M2Q2NTZlNDljMzhjNmI1Mzc4NTcyZjMxYzYzYzRjN2E1ZGQ0Mzc1YjZlY2JjYTQzZjU5NzFjMmNjNGZmIn19fQ==" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTgxOGQxY2M1M2MyNzVjMjk0ZjVkZmI1NTkxNzRkZDkzMWZjNTE2YTg1YWY2MWExZGUyNTZhZWQ4YmNhNWU3In19fQ==",
            name = "&eNew Selection",
            lore = if (complete) {
                // complete is only true when selection is non-null, so the assertion holds here.
                selection!!.let { selected ->
                    listOf(
                        "&7ᴡᴏʀʟᴅ: &f${selected.worldId}",
                        "",
                        "&8• &7ᴍɪɴ: &f${selected.minX()}, ${selected.minY()}, ${selected.minZ()}",
                        "&8• &7ᴍᴀx: &f${selected.maxX()}, ${selected.maxY()}, ${selected.maxZ()}",
                        "",
                        "&8• &7sɪᴢᴇ: &f${selected.sizeX()} x ${selected.sizeY()} x ${selected.sizeZ()}",
                        "&8• &7ᴠᴏʟᴜᴍᴇ: &f${selected.volume()}"
                    )
                }
            } else {
                listOf(
                    "&cSelection incomplete.",
                    "&8• &7sᴇᴛ ʙᴏᴛʜ ᴘᴏsɪᴛɪᴏɴ 1 ᴀɴᴅ ᴘᴏsɪᴛɪᴏɴ 2 ꜰɪʀsᴛ."
                )
            },
            glow = complete
        )

        // The confirm button looks enabled only when complete, yet the click handler still calls
        // redefine whenever any selection exists.
        items += item(
            player = player,
            slot = 15,
            material = if (complete) "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzRkMDk4ZmUxNjAxN2FkNjk2MjcyN2M1YWFmMjIxYWMzYzRkMDhlZGU2ZjVjYTJiZDcyY2UzYWVjOTIwNDI2YiJ9fX0=" else "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWNkZTQ0ZThmODBlNTY2MTBjMGZmYzY0YzA4ZTE5NDM1MTdmZGFmODAwZjVlZTc1ZWY2OTg2YzVhODk2NmU5YyJ9fX0=",
            name = if (complete) "&aᴄᴏɴꜰɪʀᴍ" else "&7ᴄᴏɴꜰɪʀᴍ",
            lore = if (complete) {
                listOf(
                    "&7ʀᴇᴘʟᴀᴄᴇ ᴛʜᴇ ʀᴇɢɪᴏɴ ʙᴏᴜɴᴅs ᴡɪᴛʜ ʏᴏᴜʀ ᴄᴜʀʀᴇɴᴛ sᴇʟᴇᴄᴛɪᴏɴ.",
                    "&8• &aꜰʟᴀɢs, sᴇᴛᴛɪɴɢs, ᴏᴡɴᴇʀs ᴀɴᴅ ᴏᴛʜᴇʀ ʀᴇɢɪᴏɴ ᴅᴀᴛᴀ ᴀʀᴇ ᴘʀᴇsᴇʀᴠᴇᴅ.",
                    "",
                    "&eClick to confirm"
                )
            } else {
                listOf("&cᴄᴏᴍᴘʟᴇᴛᴇ ʏᴏᴜʀ sᴇʟᴇᴄᴛɪᴏɴ ꜰɪʀsᴛ.")
            },
            glow = complete
        )

        return items
    }

    /**
     * Lore defaults to empty and glow to off; each call builds a new stack through GuiItemFactory
     * with the player passed along, then pins it to the given slot.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false
    ): GuiItem = GuiItem(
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
