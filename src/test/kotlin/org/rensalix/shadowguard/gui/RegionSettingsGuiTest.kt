/*
 * Drives the region settings screens as a player. Each test feeds the EDITOR lines, then clicks,
 * typed anvil text, joins and leaves, to a TestServer in a fresh temporary directory. It then
 * checks the screen, slot, lore and chat lines that come back and the regions file left behind.
 * Typed text is submitted by clicking slot 2, the anvil's result slot. The server is lazy so that
 * it is built only after JUnit has set dir, and json() is read only once run has finished.
 */
package org.rensalix.shadowguard.gui

import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has

/** Owners and members, and the region settings screens. */
class RegionSettingsGuiTest {
    /**
     * JUnit injects a new directory for every test, so no region data carries over from one test
     * to the next.
     */
    @TempDir
    lateinit var dir: Path

    /**
     * Built on first use, because an eager initializer would read dir before JUnit assigns it and
     * fail on the lateinit property.
     */
    private val server by lazy { TestServer(dir) }

    private fun run(vararg lines: String) = server.run(*lines)

    /**
     * Reads the saved regions file as text, so it must be called after run for the edits made in
     * the screens to be there.
     */
    private fun json() = Files.readString(server.regionsFile)

    /**
     * carol has left before her name is typed, yet she becomes an owner, so names resolve for
     * offline players too. "nobody" gets the not-found chat line, and one of the submissions
     * leaves the Add Owner screen as it was.
     */
    @Test
    fun `owners and members added by name, an unknown name reported, removed by click`() {
        val out = run(
            *EDITOR, "join bob", "join carol", "leave carol", "alice click 24", "alice click 11",
            "alice click 51", "alice type bob", "alice click 2", "alice click 51", "alice type carol", "alice click 2",
            "alice click 51", "alice type nobody", "alice click 2", "alice click 51", "alice type x", "alice click 2",
            "alice close", "alice click 49", "alice click 15", "alice click 51", "alice type bob", "alice click 2",
            "alice click 49", "alice click 15", "alice click 10"
        )

        out.from("alice screen: Access » Owners").has("alice slot 10: player_head \"bob\"")
        out.has("alice slot 11: player_head \"carol\"")
        out.has("alice chat: [ShadowGuard] » ᴘʟᴀʏᴇʀ nobody ᴡᴀs ɴᴏᴛ ꜰᴏᴜɴᴅ.")
        out.from("alice screen: Add Owner").has("alice screen unchanged")
        // Adding bob as a member takes him out of the owners.
        out.has("alice slot 4: player_head \"Region Access\" | lore ʀᴇɢɪᴏɴ: spawn |  | ᴏᴡɴᴇʀs: 1 | ᴍᴇᴍʙᴇʀs: 1")
        // bob has moved to members, and the last click on slot 10 of the Members screen removes
        // him, leaving the slot empty.
        out.from("alice screen: Access » Members").has("alice slot 10: empty")
        val json = json()
        // carol's entry is the name-based UUID of "OfflinePlayer:carol", which is the offline-mode
        // id for that name. The \\s* parts accept pretty-printed JSON, and the empty members array
        // confirms that bob was removed.
        assertTrue(Regex("\"owners\": \\[\\s*\"${UUID.nameUUIDFromBytes("OfflinePlayer:carol".toByteArray())}\"\\s*],\\s*\"members\": \\[]").containsMatchIn(json), json)
    }

    @Test
    fun `enter and leave messages, enter commands added as console or player, toggled and removed`() {
        val out = run(
            *EDITOR, "alice click 31", "alice click 10", "alice type &aWelcome %player%", "alice click 2",
            "alice click 16", "alice type", "alice click 2", "alice type Bye", "alice click 2", "alice click 16 right",
            "alice click 11", "alice click 51", "alice type /say hi", "alice click 2",
            "alice click 51 right", "alice type me waves", "alice click 2", "alice click 10", "alice click 11 right"
        )

        // The &a colour code is stored with the message, as the JSON check shows, but it does not
        // appear in the lore.
        out.has("alice slot 10: player_head \"Enter Message\" | lore ᴄᴜʀʀᴇɴᴛ: | Welcome %player% ")
        // Submitting empty text does not set the leave message, and the Leave Message screen stays
        // open.
        out.from("alice screen: Leave Message").has("alice screen unchanged")
        // After Bye is saved, a right click on slot 16 clears it, and the lore falls back to the
        // not-set text.
        out.from("lore ᴄᴜʀʀᴇɴᴛ: | Bye ").has("alice slot 16: player_head \"Leave Message\" | lore ᴄᴜʀʀᴇɴᴛ: | ɴᴏᴛ sᴇᴛ ")
        // "/say hi", added with a left click on slot 51, runs as console.
        out.has("alice slot 10: player_head \"/say hi\" | lore  | ʀᴜɴ ᴀs: ᴄᴏɴsᴏʟᴇ ")
        // "me waves", added with a right click, runs as player and is shown with a leading slash
        // even though it was typed without one.
        out.has("alice slot 11: player_head \"/me waves\" | lore  | ʀᴜɴ ᴀs: ᴘʟᴀʏᴇʀ ")
        // Clicking the console command in slot 10 switches it to run as player.
        out.from("\"/me waves\"").has("alice slot 10: player_head \"/say hi\" | lore  | ʀᴜɴ ᴀs: ᴘʟᴀʏᴇʀ ")
        out.has("alice slot 11: empty")
        val json = json()
        // A cleared leave message leaves no leaveMessage key at all, and the right click on slot
        // 11 removed the player command from the file.
        assertTrue("\"enterMessage\": \"&aWelcome %player%\"," in json && "leaveMessage" !in json && "me waves" !in json, json)
        // The command is stored as "say hi", without the slash typed in the anvil, and keeps the
        // PLAYER runAs set by the later click.
        assertTrue(Regex("\"enterCommands\": \\[\\s*\\{\\s*\"command\": \"say hi\",\\s*\"runAs\": \"PLAYER\"").containsMatchIn(json), json)
    }

    @Test
    fun `effects through the picker and attributes with a value through the anvil`() {
        val out = run(
            *EDITOR, "alice click 31", "alice click 12", "alice click 51", "alice click 10", "alice click 10",
            "alice click 10", "alice click 10 right", "alice click 12", "alice click 14", "alice click 22",
            "alice click 10", "alice click 16", "alice click 49",
            "alice click 13", "alice click 51", "alice click 10", "alice click 10", "alice type abc", "alice click 2",
            "alice type 2.5", "alice click 2", "alice click 14", "alice click 14 right", "alice click 14 right",
            "alice click 22", "alice click 10", "alice click 16"
        )

        out.has("alice screen: Choose Effect")
        out.has("alice screen: Edit: Absorption")
        // The level reaches 3 on the edit screen before the saved entry shows 2, with particles
        // and icon both off.
        out.has("• ʟᴇᴠᴇʟ: 3 |")
        out.has("alice slot 10: player_head \"Absorption\" | lore  | • ɪᴅ: minecraft:absorption | • ʟᴇᴠᴇʟ: 2 | • ᴘᴀʀᴛɪᴄʟᴇs: ɴᴏ | • ɪᴄᴏɴ: ɴᴏ ")
        // Once the effect has been removed again, the Region Settings screen counts no effects.
        out.from("alice screen: Edit: Absorption").from("alice screen: ShadowGuard » Region Settings").has("ᴇꜰꜰᴇᴄᴛs: 0 ")
        out.has("alice screen: Choose Attribute")
        out.has("alice screen: Attribute Value")
        // abc is not a number, so the result slot shows a gray dye and clicking it keeps the
        // Attribute Value screen open. 2.5 is accepted afterwards.
        out.from("alice slot 2: gray_dye").has("alice screen unchanged")
        out.has("• ɪᴅ: minecraft:generic.armor | • ᴠᴀʟᴜᴇ: 2.5 | • ᴏᴘᴇʀᴀᴛɪᴏɴ: Add Multiplied Base")
        // Left and right clicks on slot 14 change the operation, which ends on Add Multiplied
        // Total.
        out.has("alice slot 10: player_head \"Armor\" | lore  | • ɪᴅ: minecraft:generic.armor | • ᴠᴀʟᴜᴇ: 2.5 | • ᴏᴘᴇʀᴀᴛɪᴏɴ: Add Multiplied Total")
        out.from("alice screen: Edit: Armor").from("alice screen: Region Attributes").has("• ᴀᴛᴛʀɪʙᴜᴛᴇs: 0 |")
        // Both lists end empty because every entry added was removed again.
        assertTrue("\"effects\": []" in json() && "\"attributes\": []" in json(), json())
    }

    @Test
    fun `entry and exit toggles and deny messages`() {
        val out = run(
            *EDITOR, "alice click 31", "alice click 14", "alice click 11", "alice click 12", "alice click 14",
            "alice click 15", "alice click 10", "alice type &cKeep out", "alice click 2",
            "alice click 16", "alice type Stay", "alice click 2", "alice click 16 right"
        )

        // Clicks on slots 11, 12, 14 and 15 set entry, exit, owner bypass and member bypass to
        // deny.
        out.has("alice slot 11: player_head \"Entry\" | lore sᴛᴀᴛᴜs: ᴅᴇɴʏ |  | • ᴘʟᴀʏᴇʀs ᴄᴀɴɴᴏᴛ ᴇɴᴛᴇʀ")
        out.has("alice slot 12: player_head \"Exit\" | lore sᴛᴀᴛᴜs: ᴅᴇɴʏ")
        out.has("alice slot 14: player_head \"Owner Bypass\" | lore sᴛᴀᴛᴜs: ᴅᴇɴʏ")
        out.has("alice slot 15: player_head \"Member Bypass\" | lore sᴛᴀᴛᴜs: ᴅᴇɴʏ")
        // As with the enter message, the &c code is kept in storage but not shown in the lore.
        out.has("alice slot 10: player_head \"• ᴇɴᴛʀʏ ᴅᴇɴʏ ᴍᴇssᴀɢᴇ\" | lore ᴄᴜʀʀᴇɴᴛ: | • Keep out ")
        // After Stay is saved, a right click on slot 16 clears it, and the exit lore reports that
        // the default message is used.
        out.from("ᴄᴜʀʀᴇɴᴛ: | • Stay ").has("alice slot 16: player_head \"• ᴇxɪᴛ ᴅᴇɴʏ ᴍᴇssᴀɢᴇ\" | lore ᴄᴜʀʀᴇɴᴛ: | • ᴜsɪɴɢ ᴅᴇꜰᴀᴜʟᴛ ᴍᴇssᴀɢᴇ")
        val json = json()
        // The regex needs the closing brace straight after entryDenyMessage, so no exitDenyMessage
        // is written once it is cleared. The four toggles must appear as false in this order.
        assertTrue(Regex("\"entryAllowed\": false,\\s*\"exitAllowed\": false,\\s*\"ownersBypass\": false,\\s*\"membersBypass\": false,\\s*\"entryDenyMessage\": \"&cKeep out\"\\s*}").containsMatchIn(json), json)
    }
}
