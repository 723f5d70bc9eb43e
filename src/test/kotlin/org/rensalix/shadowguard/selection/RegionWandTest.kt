/*
 * Checks the region wand through TestServer console lines. With the wand, a left click
 * (attack-block) sets corner 1 and a right click (use-block) sets corner 2, and each click is
 * handled instead of breaking or opening the block. A player without the selection node is refused
 * with an action-bar message, and a wooden axe held later acts as a plain tool.
 */
package org.rensalix.shadowguard.selection

import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/** The wand's left and right clicks from the stand-in server's console. */
class RegionWandTest {
    @TempDir
    lateinit var dir: Path

    @Test
    fun `left and right click set the corners without breaking or using the block`() {
        val out = TestServer(dir).run(
            "join alice op",
            "setblock 1 64 1 stone", "setblock 3 66 2 chest",
            "alice /sg wand",
            "alice attack-block 1 64 1",
            "alice use-block 3 66 2",
            "blocks 1 64 1 1 64 1"
        )

        out.has("alice chat: ShadowGuard » Position 1 set to 1, 64, 1")
        out.has("alice handled: attack-block minecraft:stone at 1 64 1")
        out.has("alice chat: ShadowGuard » Position 2 set to 3, 66, 2")
        // Corners 1 64 1 and 3 66 2 give 3 x 3 x 2, counting both ends: x 1..3, y 64..66, z 1..2.
        out.has("alice chat: ShadowGuard » Selection complete (3 x 3 x 2)")
        out.has("alice handled: use-block minecraft:chest at 3 66 2")
        // Handling the click keeps the chest screen shut.
        out.lacks("alice screen: Chest")
        out.has("block 1 64 1: minecraft:stone")
    }

    @Test
    fun `without the selection node the action bar refuses, and a plain axe passes through`() {
        val out = TestServer(dir).run(
            "join bob",
            "perm bob shadowguard.wand",
            "setblock 1 64 1 stone",
            "bob /sg wand",
            "bob attack-block 1 64 1",
            "bob use-block 1 64 1",
            "bob give wooden_axe",
            "bob hold 1",
            "perm bob shadowguard.selection",
            "bob attack-block 1 64 1",
            "bob use-block 1 64 1"
        )

        out.has("bob actionbar: ShadowGuard » You do not have permission to use region selections.")
        out.has("bob refused: attack-block minecraft:stone at 1 64 1")
        out.has("bob refused: use-block minecraft:stone at 1 64 1")
        // Once the node is granted, the held wooden axe just starts breaking and passes on use.
        out.has("bob started breaking minecraft:stone at 1 64 1")
        out.has("bob used wooden_axe on minecraft:stone at 1 64 1: pass")
        // No corner was set in the whole run, neither by the refused wand clicks nor by the axe.
        assertEquals(0, out.count { it.contains("Position") })
    }
}
