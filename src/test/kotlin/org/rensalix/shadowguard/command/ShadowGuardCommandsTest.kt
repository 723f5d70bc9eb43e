/*
 * Drives the /sg command tree end to end. Each test starts one fresh server process on an empty
 * temp config directory and feeds it console lines that join players and run commands as them or
 * as the console. It then matches substrings of the printed chat and console lines. Messages are
 * checked by their distinctive part, small-caps text included. Players join at 0, 64, 0 in the
 * overworld, so pos1 and pos2 land there unless a line teleports first.
 */
package org.rensalix.shadowguard.command

import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/** The /sg commands from the stand-in server's console. */
class ShadowGuardCommandsTest {
    /**
     * JUnit makes a new instance and a new empty directory for each test, so no regions or
     * selections carry over from one test to the next.
     */
    @TempDir
    lateinit var dir: Path

    private fun run(vararg lines: String) = TestServer(dir).run(*lines)

    @Test
    fun `help for a player and bare sg from the console`() {
        val out = run("join alice", "alice /sg help", "console /sg")

        out.has("alice chat: ShadowGuard » Available commands:")
        out.has("alice chat: • /sg flag <region> <flag> <allow|deny|unset>")
        out.has("console: ShadowGuard » Available commands:")
    }

    @Test
    fun `the wand is given, or dropped when the inventory is full`() {
        // 2304 is 36 stacks of 64, more than fits once the wand sits in slot 0. Every slot ends
        // full, and the second wand has nowhere to go but the ground.
        val out = run("join alice op", "alice /sg wand", "alice status", "alice give stone 2304", "alice /sg wand")

        out.has("alice chat: ShadowGuard » ʏᴏᴜ ʀᴇᴄᴇɪᴠᴇᴅ ᴛʜᴇ ShadowGuard Wand.")
        out.has("inventory 0: wooden_axe \"ShadowGuard Wand\" | lore Left Click")
        out.has("alice dropped wooden_axe \"ShadowGuard Wand\"")
    }

    @Test
    fun `positions and create with each refusal, the prefix shown once`() {
        // The first create comes before any selection and the later ones after both corners are on
        // the same block. bad.id is refused for its id, and the last create repeats an id that now
        // exists.
        val out = run(
            "join alice op",
            "alice /sg create spawn",
            "alice /sg pos1",
            "alice /sg pos2",
            "alice /sg create bad.id",
            "alice /sg create spawn",
            "alice /sg create spawn"
        )

        out.has("alice chat: ShadowGuard » ʏᴏᴜ ᴍᴜsᴛ sᴇʟᴇᴄᴛ ᴘᴏsɪᴛɪᴏɴ 1")
        out.has("alice chat: ShadowGuard » ᴘᴏsɪᴛɪᴏɴ 1 sᴇᴛ ᴛᴏ 0, 64, 0.")
        out.has("alice chat: ShadowGuard » ᴘᴏsɪᴛɪᴏɴ 2 sᴇᴛ ᴛᴏ 0, 64, 0.")
        out.has("ɪɴᴠᴀʟɪᴅ ʀᴇɢɪᴏɴ ɪᴅ.")
        // Both corners are 0, 64, 0, so each axis spans max − min + 1 = 1 block.
        out.has("alice chat: ShadowGuard » ʀᴇɢɪᴏɴ spawn ᴄʀᴇᴀᴛᴇᴅ sᴜᴄᴄᴇssꜰᴜʟʟʏ. (1 x 1 x 1)")
        out.has("ᴀ ʀᴇɢɪᴏɴ ᴡɪᴛʜ ᴛʜᴀᴛ ɪᴅ ᴀʟʀᴇᴀᴅʏ ᴇxɪsᴛs.")
        out.lacks("ShadowGuard » ShadowGuard")
    }

    @Test
    fun `list, info, priority, flag and delete`() {
        val out = run(
            "join alice op",
            "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
            "alice tp 0 64 0 minecraft:the_nether",
            "alice /sg pos1", "alice /sg pos2", "alice /sg create hell",
            "alice /sg list",
            "console /sg list",
            "alice /sg priority spawn 7",
            "alice /sg flag spawn break_blocks deny",
            "alice /sg flag nowhere break_blocks deny",
            "alice /sg flag spawn no_such_flag deny",
            "alice /sg flag spawn break_blocks maybe",
            "alice /sg info spawn",
            "alice /sg delete hell",
            "alice /sg info hell"
        )

        // A player lists only the regions of their own world; the console lists all.
        out.has("alice chat: - hell | ᴘʀɪᴏʀɪᴛʏ: 0")
        // spawn lies in the overworld, while alice stands in the nether after her teleport.
        out.lacks("alice chat: - spawn")
        out.has("console: - spawn | ᴘʀɪᴏʀɪᴛʏ: 0")
        out.has("console: - hell")
        out.has("ᴘʀɪᴏʀɪᴛʏ ᴏꜰ spawn sᴇᴛ ᴛᴏ 7.")
        out.has("ꜰʟᴀɢ break_blocks ꜰᴏʀ ʀᴇɢɪᴏɴ spawn sᴇᴛ ᴛᴏ deny.")
        out.has("ʀᴇɢɪᴏɴ nowhere ᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ.")
        out.has("ᴜɴᴋɴᴏᴡɴ ꜰʟᴀɢ no_such_flag.")
        out.has("sᴛᴀᴛᴇ ᴍᴜsᴛ ʙᴇ")
        out.has("alice chat: - ᴘʀɪᴏʀɪᴛʏ: 7")
        // Only break_blocks counts, because the three refused flag commands before it added
        // nothing.
        out.has("alice chat: - ꜰʟᴀɢs: 1")
        out.has("ʀᴇɢɪᴏɴ hell ᴅᴇʟᴇᴛᴇᴅ sᴜᴄᴄᴇssꜰᴜʟʟʏ.")
        out.has("ʀᴇɢɪᴏɴ hell ᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ.")
    }

    @Test
    fun `bypass toggles for a player and an unknown player is refused`() {
        val out = run(
            "join alice op", "join bob",
            "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
            "alice /sg bypass bob spawn",
            "alice /sg bypass bob spawn",
            "alice /sg bypass nobody spawn"
        )

        out.has("ʀᴇɢɪᴏɴ ʙʏᴘᴀss ꜰᴏʀ bob ɪɴ spawn ɪs ɴᴏᴡ ᴇɴᴀʙʟᴇᴅ")
        out.has("ʀᴇɢɪᴏɴ ʙʏᴘᴀss ꜰᴏʀ bob ɪɴ spawn ɪs ɴᴏᴡ ᴅɪsᴀʙʟᴇᴅ")
        // The line has no ShadowGuard prefix, since the player argument refuses the unknown name
        // before the handler runs.
        out.has("alice chat: No player was found")
    }

    @Test
    fun `a player without op or nodes gets only help, a granted node lets that one through`() {
        val out = run(
            "join bob",
            "bob /sg wand",
            "bob /sg list",
            "bob /sg help",
            "perm bob shadowguard.region.create",
            "bob /sg create spawn",
            "bob /sg list"
        )

        out.lacks("ʏᴏᴜ ʀᴇᴄᴇɪᴠᴇᴅ")
        out.lacks("ʀᴇɢɪᴏɴs")
        out.has("bob chat: ShadowGuard » Available commands:")
        // The create node reaches the handler, which asks for a selection; list stays refused.
        out.has("bob chat: ShadowGuard » ʏᴏᴜ ᴍᴜsᴛ sᴇʟᴇᴄᴛ ᴘᴏsɪᴛɪᴏɴ 1")
        // The three refusals are wand and list before the grant and list again after it. A missing
        // node therefore shows as a rejected argument, not as a ShadowGuard message.
        assertEquals(3, out.count { it == "bob chat: Incorrect argument for command" }, out.joinToString("\n"))
    }

    @Test
    fun `completion lists region ids and flag ids`() {
        // The trailing space asks for the next argument, so every region id is offered; for the
        // flag, the typed prefix break narrows the ids.
        val out = run(
            "join alice op",
            "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
            "complete alice /sg info ",
            "complete alice /sg flag spawn break"
        )

        out.has("alice suggestions: spawn")
        out.has("alice suggestions: break_armor_stands, break_blocks, break_item_frames")
    }

    @Test
    fun `leaving clears the selection`() {
        val out = run(
            "join alice op",
            "alice /sg pos1", "alice /sg pos2",
            "leave alice", "join alice op",
            "alice /sg create spawn"
        )

        // A rejoined player starts with no corner set, so create stops at the first missing one.
        out.has("alice chat: ShadowGuard » ʏᴏᴜ ᴍᴜsᴛ sᴇʟᴇᴄᴛ ᴘᴏsɪᴛɪᴏɴ 1")
        out.lacks("ᴄʀᴇᴀᴛᴇᴅ")
    }
}
