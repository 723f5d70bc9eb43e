/*
 * Works the build flag of region spawn through the protections list and its flag screen. It pages
 * the list, sets a state, adds exceptions through an anvil and removes one. It then checks the
 * console and the saved regions.json.
 */
package org.rensalix.shadowguard.gui

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has

/** Flag states and exception lists through the protections list and the flag screen. */
class RegionFlagsGuiTest {
    @TempDir
    lateinit var dir: Path

    @Test
    fun `set a flag's state, add and remove exceptions, an invalid value is refused`() {
        val server = TestServer(dir)
        val out = server.run(
            *EDITOR, "alice click 19", "alice click 53", "alice click 45", "alice click 10", "alice click 14",
            "alice click 16", "alice click 10", "alice click 51", "alice type bad value!", "alice click 2",
            "alice type Stone", "alice click 2", "alice click 51", "alice type *", "alice click 2", "alice click 10",
            "alice click 49", "alice click 22", "alice click 12", "console /sg info spawn"
        )

        out.has("alice screen: Protections » spawn")
        // No flag is configured yet out of 150, and the click on 53 turned to page 2 of 6.
        out.has("• ʀᴇɢɪᴏɴ: spawn | • ᴄᴏɴꜰɪɢᴜʀᴇᴅ: 0/150 | • ᴘᴀɢᴇ: 2/6")
        out.has("alice screen: ShadowGuard » Build")
        out.has("alice slot 4: player_head \"Build\" | lore  | • ꜰʟᴀɢ ɪᴅ: build | • ʀᴇɢɪᴏɴ: spawn | • sᴛᴀᴛᴇ: DENY | • ᴇxᴄᴇᴘᴛɪᴏɴs: 0")
        out.has("alice screen: Add Exception")
        out.from("lore bad value!").has("alice screen unchanged")
        // Stone was stored as minecraft:stone, with its case and namespace normalised.
        out.has("alice slot 10: grass_block \"minecraft:stone\"")
        // * is listed ahead of minecraft:stone though added after it, and removing it moves stone
        // up to slot 10.
        val both = out.from("alice slot 10: grass_block \"*\"")
        both.has("alice slot 11: grass_block \"minecraft:stone\"")
        both.drop(1).has("alice slot 10: grass_block \"minecraft:stone\"")
        both.has("alice slot 11: empty")
        // UNSET keeps a rule that still has exceptions.
        out.has("• sᴛᴀᴛᴇ: UNSET | • ᴇxᴄᴇᴘᴛɪᴏɴs: 1")
        out.has("console: - ꜰʟᴀɢs: 1")
        val json = Files.readString(server.regionsFile)
        // build is saved with state UNSET and minecraft:stone under allowBlocks.
        assertTrue(Regex("\"build\": \\{\\s*\"state\": \"UNSET\",\\s*\"exceptions\": \\{\\s*\"allowBlocks\": \\[\\s*\"minecraft:stone\"\\s*]").containsMatchIn(json), json)
    }
}
