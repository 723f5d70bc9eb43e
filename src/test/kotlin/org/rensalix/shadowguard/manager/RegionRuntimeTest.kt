/*
 * Exercises the live region behaviour without screens. Each test writes a regions.json of box
 * regions, then sends join, teleport, tick, command and respawn lines to a TestServer. It reads
 * back action-bar, chat, console, log, status and packet lines. Status lines report world,
 * position, health, food, effects and attribute modifiers, and status() keeps one player's lines
 * in request order, so index n is that player's n-th status request. Most checks depend on a tick
 * line following the move or edit being tested.
 */
package org.rensalix.shadowguard.manager

import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.count
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/**
 * The region runtime from the console: entry and exit control, enter and leave actions, effects,
 * attributes, re-sync after edits, respawn and leaving. Regions come from a
 * regions.json written before the run; `tick` drives the managers.
 */
class RegionRuntimeTest {
    /**
     * A new directory per test, so each run starts from the regions.json it writes itself.
     */
    @TempDir
    lateinit var dir: Path

    /**
     * Lazy so that dir is set before the server is built. run() first touches it through
     * regionsFile.
     */
    private val server by lazy { TestServer(dir) }

    /**
     * The name-based UUID of "OfflinePlayer:<name>", used to list players as owners or members in
     * the JSON before they join.
     */
    private fun uuid(name: String) = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())

    /** An overworld region over x1..x2, z1..z2 and y 0..100; [more] adds JSON fields. */
    private fun box(id: String, x1: Int, z1: Int, x2: Int, z2: Int, more: String = "") =
        """{"id":"$id","worldId":"minecraft:overworld","minX":$x1,"minY":0,"minZ":$z1,"maxX":$x2,"maxY":100,"maxZ":$z2$more}"""

    /**
     * Writes the file in version 2 form before any line runs. box(id, x1, z1, x2, z2, more) pastes
     * more just before its closing brace, so more must start with a comma. For example, box("a",
     * 10, 10, 15, 15) spans x and z 10..15 and y 0..100 in the overworld.
     */
    private fun run(regions: List<String>, vararg lines: String): List<String> {
        // A fresh directory has no parent folder yet, and writeString does not create one.
        Files.createDirectories(server.regionsFile.parent)
        Files.writeString(server.regionsFile, """{"version":2,"regions":[${regions.joinToString(",")}]}""")
        return server.run(*lines)
    }

    /** The status lines of [name], in order. */
    private fun List<String>.status(name: String) = filter { it.startsWith("$name status: ") }

    /**
     * alice owns vault but is still pushed back, because vault sets ownersBypass to false. bob, a
     * member of club, gets in with no message even though club denies entry. /sg bypass then lets
     * alice into vault.
     */
    @Test
    fun `entry and exit denials push back, owners, members and the bypass toggle pass`() {
        val out = run(
            listOf(
                box("vault", 10, 10, 15, 15, ""","owners":["${uuid("alice")}"],"settings":{"access":{"entryAllowed":false,"ownersBypass":false,"entryDenyMessage":"&cKeep out of %region% (%region_id%), %player% at %x% %y% %z% in %world%"}}"""),
                box("club", 30, 30, 35, 35, ""","members":["${uuid("bob")}"],"settings":{"access":{"entryAllowed":false}}"""),
                box("jail", -20, -20, -15, -15, ""","settings":{"access":{"exitAllowed":false}}""")
            ),
            "join alice op", "join bob", "tick",
            "alice tp 12 64 12", "bob tp 32 64 32", "tick", "alice status", "bob status",
            "alice /sg bypass alice vault", "alice tp 12 64 12", "tick", "alice status",
            "alice tp -17 64 -17", "tick", "alice tp 0 64 0", "tick", "alice status"
        )

        // Placeholders are filled from the refused move. vault has no displayName, so %region%
        // shows the id just like %region_id%, and the coordinates appear as whole block numbers.
        out.has("alice actionbar: Keep out of vault (vault), alice at 12 64 12 in minecraft:overworld")
        out.has("alice actionbar: ShadowGuard » You cannot leave jail.")
        out.lacks("bob actionbar")
        val alice = out.status("alice")
        // The first status shows alice back at her join spot, the second inside vault after the
        // bypass, and the third held in jail after trying to go to 0 0.
        assertTrue(alice[0].startsWith("alice status: minecraft:overworld 0.0 64.0 0.0"), alice[0])
        assertTrue(alice[1].startsWith("alice status: minecraft:overworld 12.0 64.0 12.0"), alice[1])
        assertTrue(alice[2].startsWith("alice status: minecraft:overworld -17.0 64.0 -17.0"), alice[2])
        // bob stays where he teleported, inside club.
        out.has("bob status: minecraft:overworld 32.0 64.0 32.0")
    }

    @Test
    fun `access rules - entry before exit, exits by priority, one message per 800 ms, push back across worlds`() {
        val out = run(
            listOf(
                box("cell", -18, -18, -16, -16, ""","priority":5,"settings":{"access":{"exitAllowed":false,"exitDenyMessage":"cell"}}"""),
                box("prison", -20, -20, -15, -15, ""","settings":{"access":{"exitAllowed":false,"exitDenyMessage":"prison"}}"""),
                box("yard", -14, -20, -10, -15, ""","settings":{"access":{"entryAllowed":false}}""")
            ),
            "join alice", "alice tp -17 64 -17", "tick",
            "alice tp -12 64 -17", "tick",
            "alice tp 0 64 0", "tick", "alice tp 0 64 0", "tick",
            "alice tp 0 64 0 minecraft:the_nether", "tick", "alice status"
        )

        // -17 -17 lies in both cell and prison, and moving to -12 -17 would leave both and enter
        // yard. Only yard's entry message is shown for that move.
        out.has("alice actionbar: ShadowGuard » You cannot enter yard.")
        // Three later tries to leave for 0 0 follow: two in the overworld and one to the nether.
        // Only one of them shows cell's message, and repeats are held back by the 800 ms message
        // limit.
        assertEquals(1, out.count("alice actionbar: cell"), out.joinToString("\n"))
        // cell, with priority 5, is the exit rule that speaks, so prison's message never appears.
        out.lacks("alice actionbar: prison")
        // Even the move to the nether is undone, back to the overworld spot inside cell.
        out.has("alice status: minecraft:overworld -17.0 64.0 -17.0")
    }

    @Test
    fun `enter and leave messages and commands, the loop guard stops quick back and forth`() {
        // The console command keeps a leading slash and a %region_id% placeholder, while the
        // player command has neither.
        val enter = """[{"command":"/sg info %region_id%","runAs":"CONSOLE"},{"command":"sg help","runAs":"PLAYER"}]"""
        // One round trip here and two from the loop make six crossings, each followed by five
        // ticks.
        val lines = mutableListOf("join alice", "tick 5", "alice tp 12 64 13", "tick 5", "alice tp 0 64 0", "tick 5")
        repeat(2) { lines += listOf("alice tp 12 64 13", "tick 5", "alice tp 0 64 0", "tick 5") }
        val out = run(
            listOf(box("town", 10, 10, 15, 15, ""","displayName":"Town Hall","settings":{"enterMessage":"&aHi %player%: %region% (%region_id%) %world% %x% %y% %z%","leaveMessage":"Bye %player%","enterCommands":$enter}""")),
            *lines.toTypedArray()
        )

        // %region% uses the displayName Town Hall while %region_id% stays town, and the &a code is
        // not in the chat line.
        out.has("alice chat: Hi alice: Town Hall (town) minecraft:overworld 12 64 13")
        // This is the output of /sg info town, so the console command ran with the id filled in.
        out.has("console: ShadowGuard » ʀᴇɢɪᴏɴ ɪɴꜰᴏʀᴍᴀᴛɪᴏɴ ꜰᴏʀ town:")
        // sg help ran as alice, so its answer reaches her chat.
        out.has("alice chat: ShadowGuard » Available commands:")
        // enter, leave, enter, leave, enter pass; the sixth crossing (a leave) and the rest are dropped.
        assertEquals(3, out.count("alice chat: Hi alice"), out.joinToString("\n"))
        assertEquals(2, out.count("alice chat: Bye alice"), out.joinToString("\n"))
        // The suppression is reported in the server log rather than in chat.
        assertTrue(server.log.contains("Suppressed rapid region enter/leave actions for player alice in region town."), server.log)
    }

    /**
     * a ends at x 15 and b starts at x 16, so the tp from x 12 to x 18 leaves a and enters b in
     * one step. "left b" never appears because alice stays in b.
     */
    @Test
    fun `presence rules - enters run before leaves`() {
        val out = run(
            listOf(
                box("a", 10, 10, 15, 15, ""","settings":{"leaveMessage":"left a"}"""),
                box("b", 16, 10, 20, 15, ""","settings":{"enterMessage":"entered b","leaveMessage":"left b"}""")
            ),
            "join alice", "alice tp 12 64 12", "tick 5", "alice tp 18 64 12", "tick 5"
        )

        val chat = out.filter { it.startsWith("alice chat: entered b") || it.startsWith("alice chat: left") }
        assertEquals(listOf("alice chat: entered b", "alice chat: left a"), chat)
    }

    @Test
    fun `effects while inside, the higher priority wins, instant ones skipped, lapse after leaving`() {
        val out = run(
            listOf(
                box("low", 0, 0, 20, 20, ""","priority":1,"settings":{"effects":[{"effectId":"minecraft:speed","amplifier":3},{"effectId":"minecraft:instant_damage"},{"effectId":"minecraft:night_vision"}]}"""),
                box("high", 5, 5, 10, 10, ""","priority":5,"settings":{"effects":[{"effectId":"minecraft:speed","amplifier":0}]}""")
            ),
            "join alice", "alice tp 7 64 7", "tick 5", "alice status",
            "alice tp 50 64 50", "tick 5", "alice status", "tick 30", "alice status"
        )

        val status = out.status("alice")
        // alice at 7 7 is inside both regions. Speed shows x 1, which is high's amplifier 0, not
        // low's 3. instant_damage is left out and health stays 20, and night vision from low still
        // applies because high lists no such effect.
        assertTrue(status[0].contains("effects minecraft:speed x 1, Duration: 30, minecraft:night_vision x 1, Duration: 30 |"), status[0])
        assertTrue(status[0].contains("health 20.0/20.0"), status[0])
        // Five ticks after leaving, speed shows 25, which is 30 - 5: it is no longer renewed but
        // has not been removed.
        assertTrue(status[1].contains("minecraft:speed x 1, Duration: 25"), status[1])
        // After 30 more ticks the remaining 25 have run out.
        assertTrue(status[2].contains("effects none"), status[2])
    }

    @Test
    fun `attribute modifiers while inside, replaced by the higher priority, removed on leaving, health kept within max`() {
        val out = run(
            listOf(
                box("low", 0, 0, 20, 20, ""","settings":{"attributes":[{"attributeId":"minecraft:generic.max_health","amount":-10},{"attributeId":"minecraft:no_such"},{"attributeId":"minecraft:generic.movement_speed","amount":0.5,"operation":"ADD_MULTIPLIED_BASE"}]}"""),
                box("high", 5, 5, 10, 10, ""","priority":5,"settings":{"attributes":[{"attributeId":"minecraft:generic.max_health","amount":4}]}""")
            ),
            "join alice", "tick 5", "alice status", "alice tp 7 64 7", "tick 5", "alice status",
            "alice tp 50 64 50", "tick 5", "alice status"
        )

        val status = out.status("alice")
        // Modifier ids follow the attribute id with ':' written as '/' and '.' as '_'. So
        // minecraft:generic.max_health becomes
        // shadowguard:region_attribute/minecraft/generic_max_health.
        val id = "shadowguard:region_attribute/minecraft/generic_"
        // alice joins at 0 64 0, inside low, so max health is 20 - 10 = 10 and health is cut to
        // 10. minecraft:no_such is skipped, and an entry with no operation uses add_value.
        assertTrue(status[0].contains("health 10.0/10.0"), status[0])
        assertTrue(status[0].contains("modifiers minecraft:generic.max_health ${id}max_health -10.0 add_value, minecraft:generic.movement_speed ${id}movement_speed 0.5 add_multiplied_base |"), status[0])
        // Inside high, its +4 takes the place of low's -10, so max health is 24 while health stays
        // at 10.
        assertTrue(status[1].contains("health 10.0/24.0"), status[1])
        assertTrue(status[1].contains("max_health 4.0 add_value"), status[1])
        // Outside both regions, max health is back to 20, health remains 10, and no modifier is
        // left.
        assertTrue(status[2].contains("health 10.0/20.0 | food 20 saturation 5.0 | effects none | modifiers none"), status[2])
    }

    @Test
    fun `delete and priority re-sync players without leave actions or denials`() {
        val out = run(
            listOf(
                box("jail", -20, -20, -15, -15, ""","settings":{"leaveMessage":"Freed","attributes":[{"attributeId":"minecraft:generic.max_health","amount":6}],"access":{"exitAllowed":false}}"""),
                box("a", 0, 0, 5, 5, ""","settings":{"attributes":[{"attributeId":"minecraft:generic.armor","amount":1}]}"""),
                box("b", 0, 0, 5, 5, ""","settings":{"attributes":[{"attributeId":"minecraft:generic.armor","amount":2}]}""")
            ),
            "join alice", "alice tp -17 64 -17", "tick 5", "alice status",
            "console /sg delete jail", "alice status", "alice tp 1 64 1", "tick 5", "alice status",
            "console /sg priority b 10", "tick 5", "alice status"
        )

        val status = out.status("alice")
        // Inside jail, its +6 max-health modifier is applied.
        assertTrue(status[0].contains("generic_max_health 6.0"), status[0])
        // Deleting jail removes the modifier before any tick. No Freed message and no exit denial
        // follow, even though alice was inside.
        assertTrue(status[1].contains("modifiers none"), status[1])
        assertTrue(status[2].startsWith("alice status: minecraft:overworld 1.0 64.0 1.0"), status[2])
        // a and b cover the same box with the same priority, and a's armor 1 is the one applied.
        assertTrue(status[2].contains("generic_armor 1.0"), status[2])
        // After b is raised to priority 10, b's armor 2 is applied within the next ticks.
        assertTrue(status[3].contains("generic_armor 2.0"), status[3])
        out.lacks("Freed")
        out.lacks("alice actionbar")
    }

    @Test
    fun `respawn re-applies effects and attributes to the new player without enter actions or denials`() {
        // alice moves to jail before any tick, so spawn's Welcome is never sent on her way
        // through. The respawn then puts the new player at 0 64 0, inside spawn.
        val out = run(
            listOf(
                box("spawn", -5, -5, 5, 5, ""","settings":{"enterMessage":"Welcome","effects":[{"effectId":"minecraft:regeneration"}],"attributes":[{"attributeId":"minecraft:generic.max_health","amount":6}]}"""),
                box("jail", -20, -20, -15, -15, ""","settings":{"leaveMessage":"Freed","access":{"exitAllowed":false}}""")
            ),
            "join alice", "alice tp -17 64 -17", "tick 5", "respawn alice", "alice status", "tick 5", "alice status"
        )

        val status = out.status("alice")
        for (line in status) {
            // Max health includes spawn's +6, but the new player's health is not raised to it: 20
            // of 26.
            assertTrue(line.startsWith("alice status: minecraft:overworld 0.0 64.0 0.0 | health 20.0/26.0"), line)
            // Both statuses, taken right after the respawn and five ticks later, show a duration
            // of 30 while she stays inside.
            assertTrue(line.contains("effects minecraft:regeneration x 1, Duration: 30 | modifiers minecraft:generic.max_health"), line)
        }
        // Respawning into spawn sends no enter message, and leaving jail this way sends neither
        // Freed nor a denial.
        out.lacks("Welcome")
        out.lacks("Freed")
        out.lacks("alice actionbar")
    }

    @Test
    fun `leaving drops bypass, access and presence state`() {
        val out = run(
            listOf(
                box("spawn", -5, -5, 5, 5, ""","settings":{"enterMessage":"Welcome"}"""),
                box("jail", -20, -20, -15, -15, ""","settings":{"access":{"exitAllowed":false}}"""),
                box("vault", 20, 20, 25, 25, ""","settings":{"access":{"entryAllowed":false}}""")
            ),
            "join alice op", "tick 5", "alice /sg bypass alice vault", "alice tp -17 64 -17", "tick 5",
            "leave alice", "join alice op", "tick 5", "alice status", "alice tp 22 64 22", "tick", "alice status"
        )

        // Welcome is sent once per join, so after leaving, alice counts as outside spawn again.
        assertEquals(2, out.count("alice chat: Welcome"), out.joinToString("\n"))
        // Rejoining at spawn is not treated as an exit from jail.
        out.lacks("cannot leave jail")
        // The bypass granted before leaving is gone, so vault refuses her.
        out.has("alice actionbar: ShadowGuard » You cannot enter vault.")
        // Both statuses are at 0 64 0; the second comes after she is pushed back out of vault.
        out.status("alice").forEach { assertTrue(it.startsWith("alice status: minecraft:overworld 0.0 64.0 0.0"), it) }
    }

    @Test
    fun `the box is sent to its viewer only, re-anchored, and destroyed on toggle, world change and delete`() {
        // No regions file is written here. alice makes spawn in game, from her join spot to 3 66
        // 3, and the clicks on slots 20, 10 and 30 show and hide its box.
        val out = server.run(
            "join alice op", "join bob", "alice /sg pos1", "alice tp 3 66 3", "alice /sg pos2", "alice /sg create spawn",
            "alice /sg", "alice click 20", "alice click 10", "alice click 30", "alice close",
            "alice tp 40 64 0", "tick", "alice tp 3 66 3 minecraft:the_nether", "tick",
            "alice tp 0 64 0 minecraft:overworld", "alice /sg", "alice click 20", "alice click 10",
            "alice click 30", "alice click 30", "alice click 30", "alice close", "alice /sg delete spawn"
        )

        // Six faces and twelve edges each time it is shown; only alice gets any packet.
        assertEquals(3 * 18, out.count("alice packet: spawn block_display"))
        // bob is online the whole time but receives no box packets.
        out.lacks("bob packet")
        // The tp to 40 64 0 and the tick after it yield a move packet. A destroy packet for a
        // whole box lists 18 ids, so splitting it on '#' gives 19 parts.
        out.has("alice packet: move #")
        // Changing world, toggling off and deleting the region each destroy the whole box.
        assertEquals(3, out.count { it.startsWith("alice packet: destroy") && it.split('#').size == 19 })
    }
}
