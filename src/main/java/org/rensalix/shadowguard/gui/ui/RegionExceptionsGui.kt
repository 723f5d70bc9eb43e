/*
 * Builds and opens a 27-slot menu showing a region flag's six exception lists, each with its entry
 * count, and sends clicks to the matching list editor or back to the flag menu. open checks the
 * permission and the region, plays the open sound, then passes openGui the items from buildItems
 * and an anonymous click handler. buildItems adds the background fillers first, then the header,
 * the six list buttons and the back button, all made through item. protectionsPage is not read
 * here and is only forwarded to the next menu opened.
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
import org.rensalix.shadowguard.protection.RegionExceptionList
import org.rensalix.shadowguard.protection.RegionFlag

object RegionExceptionsGui {

    /**
     * Three rows of nine, used for the fillers, the handler type and openGui, so every slot number
     * below must stay under 27.
     */
    private const val SIZE = 27

    /**
     * One config is shared by the open, click and close sounds of this menu; it is internal, so
     * other code in the module can read it.
     */
    internal val sounds = GuiSoundsCfg()

    private val fillers = listOf(
        GuiFillerCfg(
            id = "background",
            item = GuiItemCfg(item = "minecraft:gray_stained_glass_pane", name = " "),
            slots = listOf("0-44")
        )
    )

    /**
     * Returns without opening anything when requirePermissionOrOp is false or no region has
     * regionId.
     */
    fun open(player: class_3222, regionId: String, flag: RegionFlag, protectionsPage: Int = 0) {
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.flag")) return
        if (RegionManager.get(regionId) == null) return

        GuiMenuUtils.playOpen(player, sounds)
        openGui(player, GuiMenuUtils.title("&5ShadowGuard &8» &bExceptions"), buildItems(player, regionId, flag), SIZE, getGuiScreenHandlerType(SIZE), object : GuiInteraction {
            override fun onItemClick(slot: Int, clickingPlayer: class_3222, rightClick: Boolean) {
                // This mapping must match the slots in buildItems: allow lists sit left of centre
                // (10 blocks, 11 items, 12 entities) and deny lists sit right (14, 15, 16), so any
                // other slot, such as 13 or a filler, gives null.
                val listType = when (slot) {
                    10 -> RegionExceptionList.ALLOW_BLOCKS
                    12 -> RegionExceptionList.ALLOW_ENTITIES
                    14 -> RegionExceptionList.DENY_BLOCKS
                    16 -> RegionExceptionList.DENY_ENTITIES
                    11 -> RegionExceptionList.ALLOW_ITEMS
                    15 -> RegionExceptionList.DENY_ITEMS
                    else -> null
                }

                if (listType != null) {
                    GuiMenuUtils.playClick(clickingPlayer, sounds)
                    // protectionsPage is forwarded unchanged along with the region, flag and
                    // chosen list.
                    RegionExceptionListGui.open(clickingPlayer, regionId, flag, listType, protectionsPage)
                    return
                }

                // Slot 22 is the barrier back button; it reopens the flag menu for the same flag
                // and page.
                if (slot == 22) {
                    GuiMenuUtils.playClick(clickingPlayer, sounds)
                    RegionFlagGui.open(clickingPlayer, regionId, flag, protectionsPage)
                }
            }

            // Closing only plays the close sound, because this menu keeps no state of its own.
            override fun onGuiClose(clickingPlayer: class_3222) {
                GuiMenuUtils.playClose(clickingPlayer, sounds)
            }
        })
    }

    private fun buildItems(player: class_3222, regionId: String, flag: RegionFlag): List<GuiItem> {
        // The region is looked up again because it may be removed after open checked it; in that
        // case the menu gets no items at all, not even fillers.
        val region = RegionManager.get(regionId) ?: return emptyList()
        // exceptions is null when the region has no entry for this flag, and then each count below
        // falls back to 0.
        val exceptions = region.flags[flag.id]?.exceptions
        val items = mutableListOf<GuiItem>()

        // Fillers are added before the buttons whose slots fall inside the filler range.
        items.addAll(GuiMenuUtils.fillerItems(player, fillers, SIZE))

        // Slot 4 is a glowing header that only names the flag id; the click handler has no case
        // for it.
        items.add(item(player, 4, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTU3N2M0ZGUxZjUxYTcwNzIyMDIzZTg1NmI1NDNjZDU3MGYxZDBlZTZiOWQxNjdiNTkwMjhjZTFiYzkyZTQ1OCJ9fX0=", "&6Exceptions", listOf("&8• &7Flag: &f${flag.id}"), glow = true))

        items.add(exceptionItem(player, 10, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQ3ODk5ZDUxMWJhM2EzYmZlMTQ1NDFhNmE0Yjc3YjAzM2U0NGFjZDk1Njg5NmU3YjY1Njc0MjliZjE4ZDgzYyJ9fX0=", "&aᴀʟʟᴏᴡ ʙʟᴏᴄᴋs", exceptions?.allowBlocks?.size ?: 0))
        items.add(exceptionItem(player, 14, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDRjNGEyNTRiZWM0NmUyNzQ3NTdjMDc5NzlmMGRkYWUzNmM3YjM2NTQ4N2M4ZjM1ZmZlYWQ0Y2IyZTMxMWI5In19fQ==", "&cᴅᴇɴʏ ʙʟᴏᴄᴋs", exceptions?.denyBlocks?.size ?: 0))

        items.add(exceptionItem(player, 11, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmU1ZGMzZDY3ZDdjYzQ3ZWU5NWMyMGM0MjAyZWNkOTFkOTFkYzYzNjYwZDgxNDRmODE2Mjg4ODFkN2ZkZTIifX19", "&aᴀʟʟᴏᴡ ɪᴛᴇᴍs", exceptions?.allowItems?.size ?: 0))
        items.add(exceptionItem(player, 15, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTM1YzFlNDRmYTZhNGJhNDVjMmEzNGY1MTlhY2EyNDFkODk1YzVkNzg4M2RkZTA3ZGY0NGZiOTg3NzQ4In19fQ==", "&cᴅᴇɴʏ ɪᴛᴇᴍs", exceptions?.denyItems?.size ?: 0))

        items.add(exceptionItem(player, 12, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTE4NjQxMDE2ZDFkN2NiNDA2YTg2M2RkZTgxZjZiYmQzMDM3MWNmNDZkOGYxNDIwY2Q1ZWM2Y2RiNjRlZjcifX19", "&aᴀʟʟᴏᴡ ᴇɴᴛɪᴛɪᴇs", exceptions?.allowEntities?.size ?: 0))
        items.add(exceptionItem(player, 16, "head=|eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmY0ZjI1MTc1MmM3MzE3YmIyZmI2MjhlNGMzN2M4MmM2MDcxOWQ5MDk5ODUxNDZiMjYxODMyMTUyYTMwYWRhMiJ9fX0=", "&cᴅᴇɴʏ ᴇɴᴛɪᴛɪᴇs", exceptions?.denyEntities?.size ?: 0))

        items.add(item(player, 22, "minecraft:barrier", "&cʙᴀᴄᴋ"))

        return items
    }

    /**
     * Every list button gets this lore, so a list with three entries shows 3 on its entries line.
     */
    private fun exceptionItem(player: class_3222, slot: Int, material: String, name: String, count: Int): GuiItem =
        item(player, slot, material, name, listOf("&8• &7ᴇɴᴛʀɪᴇs: &d$count", "", "&eClick to manage"))

    /**
     * The config is built through GuiItemFactory with the viewing player, so each stack is made
     * for that player; lore defaults to empty and glow to off.
     */
    private fun item(
        player: class_3222,
        slot: Int,
        material: String,
        name: String,
        lore: List<String> = emptyList(),
        glow: Boolean = false,
    ): GuiItem = GuiItem(
        itemStack = GuiItemFactory.fromCfg(
            player,
            GuiItemCfg(
                item = material,
                name = name,
                lore = lore,
                glow = glow,
            )
        ),
        slot = slot,
    )
}
