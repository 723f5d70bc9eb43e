/*
 * Plays menu sessions as players, on one fresh server per test. Click lines name a slot number and
 * an optional shift, right or throw modifier. The server prints screen titles, each slot's item
 * with name and lore, sounds, action-bar lines, and whether a click left the screen unchanged. The
 * tests match those lines, often only after a given line via from.
 */
package org.rensalix.shadowguard.gui

import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/** The main menu, the region browser and the chest-menu plumbing as a player clicks them. */
class GuiMenusTest {
    @TempDir
    lateinit var dir: Path

    private fun run(vararg lines: String) = TestServer(dir).run(*lines)

    @Test
    fun `main menu header, wand info, Commands runs help as the player, Close closes`() {
        val out = run(
            "join alice op", "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
            "alice /sg", "alice click 24", "alice /sg", "alice click 22", "alice click 40", "alice screen"
        )

        out.has("alice screen: ShadowGuard")
        // Items from item strings: a head=|<texture> head carries that skin, an item id gives that item.
        out.has("alice slot 4: player_head \"ShadowGuard\" | lore ᴀᴅᴠᴀɴᴄᴇᴅ sᴇʀᴠᴇʀ ʀᴇɢɪᴏɴ ᴍᴀɴᴀɢᴇᴍᴇɴᴛ. |  | • World: minecraft:overworld | • Regions: 1 |  | skin 3e1894d2")
        out.has("alice slot 0: gray_stained_glass_pane \" \"")
        out.has("alice slot 40: barrier \"ᴄʟᴏsᴇ\"")
        out.has("- ᴘᴏsɪᴛɪᴏɴ 1: 0, 64, 0 | - ᴘᴏsɪᴛɪᴏɴ 2: 0, 64, 0")
        // The menu closes before help runs as alice, so the close line comes right before the help
        // header.
        val help = out.indexOfFirst { "Available commands" in it }
        assertEquals("alice screen closed", out[help - 1])
        assertEquals("alice chat: ShadowGuard » Available commands:", out[help])
        out.from("alice chat: • /sg help").has("alice screen unchanged")
        // The last screen line comes from the final screen query, made after Close at slot 40.
        assertEquals("alice screen: none", out.last { "screen" in it })
    }

    @Test
    fun `regions of the current world, sorted and paged`() {
        // The regions are created from r29 down to r01, so a sorted listing cannot follow creation
        // order; the two digits keep text order equal to number order.
        val creates = (29 downTo 1).map { "alice /sg create r%02d".format(it) }.toTypedArray()
        val out = run(
            "join alice op", "alice /sg pos1", "alice /sg pos2", *creates,
            "alice tp 0 64 0 minecraft:the_nether", "alice /sg pos1", "alice /sg pos2", "alice /sg create hell",
            "alice tp 0 64 0 minecraft:overworld",
            "alice /sg", "alice click 20", "alice click 53", "alice click 53", "alice click 45", "alice click 11"
        )

        // 30 regions exist, but hell is in the nether, so the overworld count is 29.
        out.has("• Regions: 29")
        // r01 to r28 fill slots 10 to 43, so 28 fit on a page. 29 regions give 2 pages, and page 2
        // holds only r29, in slot 10.
        out.has("• ʀᴇɢɪᴏɴs: 29 | • ᴘᴀɢᴇ: 1/2")
        out.has("alice slot 10: player_head \"r01\" | lore r01 |  | • ᴘʀɪᴏʀɪᴛʏ 0 | • sɪᴢᴇ: 1 x 1 x 1")
        out.has("alice slot 43: player_head \"r28\"")
        val next = out.from("alice slot 4: player_head \"Regions\" | lore ʀᴇɢɪᴏɴs ɪɴ ᴛʜᴇ ᴄᴜʀʀᴇɴᴛ ᴡᴏʀʟᴅ. |  | • ᴡᴏʀʟᴅ: minecraft:overworld | • ʀᴇɢɪᴏɴs: 29 | • ᴘᴀɢᴇ: 2/2")
        next.has("alice slot 10: player_head \"r29\"")
        next.has("alice slot 11: empty")
        // The second next-page click on the last page does nothing, and slot 45 then goes back to
        // page 1.
        next.has("alice screen unchanged")
        next.from("alice screen unchanged").has("alice slot 10: player_head \"r01\"")
        out.has("alice screen: ShadowGuard » r02")
        out.lacks("\"hell\"")
    }

    @Test
    fun `a missing node gives the deny sound and message and leaves the screen as it was`() {
        // bob first gets only the gui node, then the list and info nodes. After that, Regions and
        // spawn open, while the editor buttons on 20, 21 and 32 still need nodes he lacks.
        val out = run(
            "join alice op", "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
            "join bob", "bob /sg", "perm bob shadowguard.gui", "bob /sg", "bob click 20",
            "perm bob shadowguard.region.list", "perm bob shadowguard.region.info",
            "bob click 20", "bob click 10", "bob click 20", "bob click 21", "bob click 32", "bob close"
        )

        out.has("bob chat: ShadowGuard » ʏᴏᴜ ᴅᴏ ɴᴏᴛ ʜᴀᴠᴇ ᴘᴇʀᴍɪssɪᴏɴ ᴛᴏ ᴏᴘᴇɴ ᴛʜᴇ sʜᴀᴅᴏᴡɢᴜᴀʀᴅ ᴍᴇɴᴜ.")
        out.from("bob screen: ShadowGuard").has("bob sound: minecraft:ui.button.click")
        out.has("bob screen: ShadowGuard » spawn")
        val denied = out.indices.filter { out[it] == "bob sound: minecraft:block.note_block.bass" }
        // The four refusals are Regions before the list node, then slots 20, 21 and 32 in the
        // editor.
        assertEquals(4, denied.size, out.joinToString("\n"))
        for (i in denied) {
            assertEquals("bob actionbar: ShadowGuard » You do not have permission to do that.", out[i + 1])
            assertEquals("bob screen unchanged", out[i + 2])
        }
        out.lacks("ᴄᴜʀʀᴇɴᴛ: 1")
    }

    @Test
    fun `menu slots never hand out items, shift-click moves only between the player's rows`() {
        // Slots 72 and 45 lie in alice's own rows below the menu, while 0 and 4 are menu slots.
        val out = run(
            "join alice op", "alice give stone 5", "alice /sg",
            "alice click 72 shift", "alice click 45 shift", "alice click 4 shift", "alice click 4", "alice click 4 right",
            "alice click 72", "alice click 0", "alice click 4 throw", "alice close", "alice status"
        )

        out.has("alice slot 72: empty")
        out.has("alice slot 45: stone x5")
        out.from("alice slot 45: empty").has("alice slot 72: stone x5")
        assertEquals(3, out.count { it == "alice screen unchanged" }, out.joinToString("\n"))
        assertEquals(3, out.count { it == "alice cursor: stone x5" }, out.joinToString("\n"))
        out.lacks("alice slot 0: stone")
        out.lacks("alice slot 4: stone")
        out.lacks("alice dropped")
        // Closing with the stack on the cursor put it back into the inventory rather than dropping
        // it.
        out.has("inventory 0: stone x5")
    }
}
