/*
 * Opens the editor of region spawn through the menus with EDITOR and works its buttons, anvil
 * screens and confirmations. The checks cover printed screens and slots, console output, and the
 * regions.json that the same server left behind. The lazy server field lets regionsFile and all
 * runs in a test share one directory.
 */
package org.rensalix.shadowguard.gui

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/** The region editor and what it opens: info, priority, enable, rename, bounds, clone, delete. */
class RegionEditorGuiTest {
    @TempDir
    lateinit var dir: Path

    private val server by lazy { TestServer(dir) }

    private fun run(vararg lines: String) = server.run(*lines)

    @Test
    fun `editor info, priority by left and right click, disable, the settings hub and back`() {
        // A left click on 20 raises priority by one and a right click lowers it, so the value goes
        // 0 → 1 → 0 → −1. Slot 21 toggles enabled, and 31 opens the settings hub.
        val out = run(
            *EDITOR, "alice click 20", "alice click 20 right", "alice click 20 right", "alice click 21",
            "alice click 31", "alice click 31", "alice click 49", "console /sg list"
        )

        out.has("alice slot 4: player_head \"spawn\" | lore  | • ɪᴅ: spawn | • ᴡᴏʀʟᴅ: minecraft:overworld | • ᴍɪɴ: 0, 64, 0 | • ᴍᴀx: 0, 64, 0 | • sɪᴢᴇ: 1 x 1 x 1 | • ᴠᴏʟᴜᴍᴇ: 1 | • ᴘʀɪᴏʀɪᴛʏ: 0 | • ꜰʟᴀɢs: 0")
        out.has("alice slot 20: player_head \"Priority\" | lore ᴄᴜʀʀᴇɴᴛ: 1 ")
        out.has("alice slot 20: player_head \"Priority\" | lore ᴄᴜʀʀᴇɴᴛ: -1 ")
        out.has("alice slot 21: player_head \"Disabled\"")
        out.has("alice screen: ShadowGuard » Region Settings")
        // The editor title appears once from the list and once on coming back from the settings
        // hub.
        assertEquals(2, out.count { it == "alice screen: ShadowGuard » spawn" })
        out.from("alice screen: ShadowGuard » Region Settings").has("• ᴘʀɪᴏʀɪᴛʏ -1 |")
        out.has("• sᴛᴀᴛᴜs: Disabled")
        out.has("console: - spawn | ᴘʀɪᴏʀɪᴛʏ: -1")
        val json = Files.readString(server.regionsFile)
        // The changes reach disk without any save command.
        assertTrue("\"priority\": -1," in json && "\"enabled\": false," in json, json)
    }

    @Test
    fun `rename through the anvil, an empty name is refused, closing goes back`() {
        // Slot 22 opens the rename anvil. Clicks on its slots 0 and 1 and a save with empty text
        // are refused, then New Name is saved, and reopening and closing the anvil returns to the
        // editor.
        val out = run(
            *EDITOR, "alice click 22", "alice click 0", "alice click 1 shift", "alice type", "alice click 2",
            "alice type New Name", "alice click 2", "alice click 22", "alice close"
        )

        out.has("alice screen: Region Display Name")
        // The anvil starts with the current name, spawn.
        out.has("alice slot 2: lime_dye \"sᴀᴠᴇ ɴᴀᴍᴇ\" | lore • ɴᴇᴡ ɴᴀᴍᴇ: spawn ")
        out.has("alice slot 2: gray_dye \"ɪɴᴠᴀʟɪᴅ ɪɴᴘᴜᴛ\"")
        // The three unchanged screens come from the click on 0, the shifted click on 1 and the
        // empty save.
        assertEquals(3, out.count { it == "alice screen unchanged" }, out.joinToString("\n"))
        out.lacks("alice cursor")
        out.has("alice slot 2: lime_dye \"sᴀᴠᴇ ɴᴀᴍᴇ\" | lore • ɴᴇᴡ ɴᴀᴍᴇ: New Name ")
        assertEquals(2, out.count { it == "alice screen: ShadowGuard » New Name" })
        val json = Files.readString(server.regionsFile)
        // Renaming sets displayName only; the id stays spawn.
        assertTrue("\"id\": \"spawn\"," in json && "\"displayName\": \"New Name\"," in json, json)
    }

    @Test
    fun `redefine bounds from the selection, an incomplete selection greys confirm`() {
        // alice's pos2 moves to 5, 70, 5 before Redefine Bounds (slot 23) and confirm (slot 15).
        // bob has no selection at all, so his confirm is refused, and slot 11 takes him back.
        val out = run(
            *EDITOR, "alice tp 5 70 5", "alice /sg pos2", "alice click 23", "alice click 15",
            "join bob op", "bob /sg", "bob click 20", "bob click 10", "bob click 23", "bob click 15", "bob click 11"
        )

        out.has("alice slot 13: player_head \"New Selection\" | lore ᴡᴏʀʟᴅ: minecraft:overworld |  | • ᴍɪɴ: 0, 64, 0 | • ᴍᴀx: 5, 70, 5")
        out.from("alice screen: ShadowGuard » Redefine Bounds")
            .has("alice slot 4: player_head \"spawn\" | lore  | • ɪᴅ: spawn | • ᴡᴏʀʟᴅ: minecraft:overworld | • ᴍɪɴ: 0, 64, 0 | • ᴍᴀx: 5, 70, 5 | • sɪᴢᴇ: 6 x 7 x 6")
        out.has("bob slot 13: player_head \"New Selection\" | lore Selection incomplete.")
        out.has("bob slot 15: player_head \"ᴄᴏɴꜰɪʀᴍ\" | lore ᴄᴏᴍᴘʟᴇᴛᴇ ʏᴏᴜʀ sᴇʟᴇᴄᴛɪᴏɴ ꜰɪʀsᴛ.")
        out.has("bob screen unchanged")
        assertEquals(2, out.count { it == "bob screen: ShadowGuard » spawn" })
    }

    @Test
    fun `clone through the anvil starts disabled, a taken or bad id is refused, delete with confirm`() {
        // create taken reuses the EDITOR selection, and slot 25 opens the clone anvil, where three
        // ids are tried. Then 32 opens delete, 11 cancels, and 32 and 15 delete copy1. Last, the
        // console deletes spawn while alice has its editor open.
        val out = run(
            *EDITOR, "alice /sg create taken", "alice click 25",
            "alice type taken", "alice click 2", "alice type bad id!", "alice click 2", "alice type Copy1", "alice click 2",
            "alice click 32", "alice click 11", "alice click 32", "alice click 15", "console /sg list",
            "alice click 10", "console /sg delete spawn", "alice click 21"
        )

        // The clone id is offered as the region id followed by _copy.
        out.has("alice slot 2: lime_dye \"Clone Region\" | lore ɴᴇᴡ ɪᴅ: spawn_copy ")
        out.has("alice actionbar: [ShadowGuard] » ᴀ ʀᴇɢɪᴏɴ ᴡɪᴛʜ ᴛʜᴀᴛ ɪᴅ ᴀʟʀᴇᴀᴅʏ ᴇxɪsᴛs.")
        assertEquals(2, out.count { it == "alice screen: Clone Region" })
        out.has("alice screen unchanged")
        // Copy1 is accepted and stored in lower case.
        out.has("alice actionbar: [ShadowGuard] » ʀᴇɢɪᴏɴ ᴄʟᴏɴᴇᴅ ᴀs copy1. ᴛʜᴇ ᴄʟᴏɴᴇ sᴛᴀʀᴛs ᴅɪsᴀʙʟᴇᴅ.")
        out.from("alice screen: ShadowGuard » copy1").has("alice slot 21: player_head \"Disabled\"")
        assertEquals(2, out.count { it == "alice screen: Delete » copy1?" })
        assertEquals(2, out.count { it == "alice screen: ShadowGuard » copy1" })
        // Only spawn and taken remain.
        out.has("console: ShadowGuard » ʀᴇɢɪᴏɴs (2):")
        out.lacks("console: - copy1")
        // A click in the editor of a region deleted meanwhile goes back to the list.
        assertEquals(3, out.count { it == "alice screen: ShadowGuard » Regions" })
    }
}
