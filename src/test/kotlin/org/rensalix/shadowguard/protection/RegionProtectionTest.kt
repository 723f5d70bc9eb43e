/*
 * Drives a TestServer with console lines and checks its printed lines to see which player actions
 * the region flags refuse or let through. Regions come either from /sg commands an operator runs
 * in game or, through run, from JSON that region, rule and deny build. That JSON is written to the
 * server's regions file before the lines are run. Each test's out holds the server's whole output,
 * which has, lacks and count then search.
 */
package org.rensalix.shadowguard.protection

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.count
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/** The protections the Fabric player events enforce, from the console. */
class RegionProtectionTest {
    /**
     * Each test gets a fresh directory, and the server's files live in it.
     */
    @TempDir
    lateinit var dir: Path

    /**
     * Lazy because JUnit sets dir only after the instance is built, so an eager initializer would
     * read the lateinit dir too early and throw.
     */
    private val server by lazy { TestServer(dir) }

    /** A region over x and z from..to, y 60..70; [flags] is the JSON body of its flag map. */
    private fun region(id: String, from: Int, to: Int, flags: String, priority: Int = 0, enabled: Boolean = true) =
        """{"id": "$id", "worldId": "minecraft:overworld", "minX": $from, "minY": 60, "minZ": $from, "maxX": $to, "maxY": 70,
            "maxZ": $to, "priority": $priority, "enabled": $enabled, "flags": {$flags}}"""

    /**
     * Builds one flag entry. For example, rule("place_blocks", "UNSET", "\"denyBlocks\":
     * [\"minecraft:tnt\"]") gives "place_blocks": {"state": "UNSET", "exceptions": {"denyBlocks":
     * ["minecraft:tnt"]}}, and with no exceptions the key is left out.
     */
    private fun rule(flag: String, state: String, exceptions: String = "") =
        """"$flag": {"state": "$state"${if (exceptions.isEmpty()) "" else ", \"exceptions\": {$exceptions}"}}"""

    /**
     * deny("build", "redstone") gives "build": {"state": "DENY"}, "redstone": {"state": "DENY"},
     * ready to sit inside a region's flags braces.
     */
    private fun deny(vararg flags: String) = flags.joinToString(", ") { rule(it, "DENY") }

    /** Writes regions.json, then runs the server on it. */
    private fun run(regions: List<String>, vararg lines: String): List<String> {
        // The first touch of server builds it in the fresh temp dir, where the folder of
        // regionsFile may not exist yet.
        Files.createDirectories(server.regionsFile.parent)
        // The file must be in place before server.run. joinToString's default ", " separator makes
        // the region objects a valid JSON array.
        Files.writeString(server.regionsFile, """{"version": 2, "regions": [${regions.joinToString()}]}""")
        return server.run(*lines)
    }

    @Test
    fun `breaking is refused inside under break_blocks or build, crops answer to harvest_crops`() {
        // The region is made in game, with pos1 where alice stands on joining and pos2 after her
        // tp to 10 70 10; the asserts show 1 64 1 to 5 64 5 inside it and 20 64 20 outside.
        val out = server.run(
            "join alice op", "join bob",
            "alice /sg pos1", "alice tp 10 70 10", "alice /sg pos2", "alice /sg create spawn",
            "alice /sg flag spawn break_blocks deny",
            "setblock 1 64 1 stone", "setblock 20 64 20 stone",
            "setblock 2 64 2 wheat", "setblock 3 64 3 wheat", "setblock 4 64 4 wheat",
            "bob attack-block 1 64 1",
            "bob break 1 64 1",
            "bob break 20 64 20",
            "bob break 2 64 2",
            // A log-like stem is no crop, so it keeps to break_blocks.
            "setblock 5 64 5 warped_stem",
            "bob break 5 64 5",
            "alice /sg flag spawn break_blocks unset",
            "alice /sg flag spawn build deny",
            "bob break 1 64 1",
            "bob break 3 64 3",
            "alice /sg flag spawn harvest_crops deny",
            "bob break 4 64 4",
            "blocks 1 64 1 4 64 4"
        )

        out.has("bob actionbar: You cannot do that in this region.")
        out.has("bob refused: attack-block minecraft:stone at 1 64 1")
        // There are two refusals at 1 64 1: first under break_blocks deny, then, after that flag
        // is unset, under build deny.
        assertEquals(2, out.count("bob refused: break minecraft:stone at 1 64 1"))
        out.has("bob broke minecraft:stone at 20 64 20")
        // The wheat at 2 64 2 breaks though break_blocks is denied, since crops answer to
        // harvest_crops, which is still unset there.
        out.has("bob broke minecraft:wheat[age=0] at 2 64 2")
        out.has("bob refused: break minecraft:warped_stem at 5 64 5")
        // Build deny does not stop the wheat at 3 64 3 either; only the later harvest_crops deny
        // refuses the one at 4 64 4.
        out.has("bob broke minecraft:wheat[age=0] at 3 64 3")
        out.has("bob refused: break minecraft:wheat[age=0] at 4 64 4")
        // Neither refusal removed the stone.
        out.has("block 1 64 1: minecraft:stone")
    }

    @Test
    fun `exception lists decide for the blocks they name, by the placed block's id when placing`() {
        // break_blocks is DENY, but allowBlocks lets *_log blocks through; place_blocks is UNSET,
        // but denyBlocks still refuses tnt.
        val out = run(
            listOf(region("spawn", 0, 10, rule("break_blocks", "DENY", """"allowBlocks": ["minecraft:*_log"]""") + ", " +
                rule("place_blocks", "UNSET", """"denyBlocks": ["minecraft:tnt"]"""))),
            "join bob",
            "setblock 1 64 1 stone", "setblock 2 64 2 oak_log",
            "bob break 1 64 1",
            "bob break 2 64 2",
            "bob give tnt", "bob give stone",
            "bob use-block 1 64 1",
            "bob hold 1",
            "bob use-block 1 64 1"
        )

        out.has("bob refused: break minecraft:stone at 1 64 1")
        out.has("bob broke minecraft:oak_log at 2 64 2")
        // The first use-block holds the tnt given first, so the placement is refused by the placed
        // block's id even with place_blocks unset; the refusal names the clicked stone.
        out.has("bob refused: use-block minecraft:stone at 1 64 1")
        // After hold 1 the stone is held, which no list names, and it lands in the cell above the
        // clicked block, at y 65.
        out.has("bob placed minecraft:stone at 1 65 1")
    }

    @Test
    fun `placing is judged at the cell the block goes to`() {
        // The stone at x 11 is just outside the 0..10 region. Clicking its west face targets 10 64
        // 5, inside; its east face targets 12 64 5, outside.
        val out = run(
            listOf(region("spawn", 0, 10, deny("build"))),
            "join bob",
            "setblock 11 64 5 stone",
            "bob give oak_planks",
            "bob use-block 11 64 5 west",
            "bob use-block 11 64 5 east",
            "blocks 10 64 5 12 64 5"
        )

        out.has("bob refused: use-block minecraft:stone at 11 64 5")
        out.has("bob placed minecraft:oak_planks at 12 64 5")
        // The refused placement left no block listed at 10 64 5.
        out.lacks("block 10 64 5")
    }

    @Test
    fun `block interactions need interact_blocks and their own flag`() {
        // spawn denies three specific flags but not interact_blocks, while hall denies only
        // interact_blocks.
        val out = run(
            listOf(
                region("spawn", 0, 10, deny("open_containers", "use_buttons_levers", "redstone")),
                region("hall", 20, 30, deny("interact_blocks"))
            ),
            "join bob",
            "setblock 1 64 1 chest", "setblock 2 64 2 lever", "setblock 3 64 3 repeater",
            "setblock 4 64 4 oak_door", "setblock 5 64 5 crafting_table", "setblock 21 64 21 oak_door",
            "bob use-block 1 64 1",
            "bob use-block 2 64 2",
            "bob use-block 3 64 3",
            "bob use-block 4 64 4",
            "bob use-block 5 64 5",
            "bob use-block 21 64 21"
        )

        out.has("bob refused: use-block minecraft:chest at 1 64 1")
        // The refusal also keeps the chest's screen from opening.
        out.lacks("bob screen: Chest")
        out.has("bob refused: use-block minecraft:lever[powered=false] at 2 64 2")
        out.has("bob refused: use-block minecraft:repeater at 3 64 3")
        // The door and the crafting table have no flag denied in spawn, so they work; the same
        // kind of door in hall is refused by interact_blocks alone.
        out.has("bob used minecraft:oak_door[open=true] at 4 64 4")
        out.has("bob used minecraft:crafting_table at 5 64 5")
        out.has("bob refused: use-block minecraft:oak_door[open=false] at 21 64 21")
    }

    @Test
    fun `item use is refused by the item's flag, or by the flag for the item on that block`() {
        // As the asserts show, the items are given in this order and hold N picks them: 0 water
        // bucket (held at start), 1 ender pearl, 2 flint and steel, 3 bone meal, 4 spawn egg, 5
        // shovel.
        val out = run(
            listOf(region("spawn", 0, 10, deny(
                "use_buckets", "use_ender_pearls", "use_flint_and_steel", "grow_crops", "spawn_entities", "use_shovel_path"
            ))),
            "join bob",
            "setblock 1 64 1 grass_block", "setblock 2 64 2 wheat", "setblock 20 64 20 grass_block",
            "bob give water_bucket", "bob give ender_pearl", "bob give flint_and_steel",
            "bob give bone_meal", "bob give cow_spawn_egg", "bob give wooden_shovel",
            "bob use-block 1 64 1",
            "bob hold 1", "bob use-item",
            "bob hold 2", "bob use-block 1 64 1",
            "bob hold 3", "bob use-block 2 64 2",
            "bob hold 4", "bob use-block 1 64 1",
            "bob hold 5", "bob use-block 1 64 1", "bob use-block 20 64 20",
            "bob tp 30 64 30", "bob hold 1", "bob use-item"
        )

        out.has("bob refused: use-block minecraft:grass_block at 1 64 1")
        out.has("bob refused: use-item ender_pearl")
        out.has("bob refused: use-block minecraft:wheat[age=0] at 2 64 2")
        // There are four refusals on the grass at 1 64 1: the bucket, the flint and steel, the
        // spawn egg and the shovel; the bone meal went to the wheat instead.
        assertEquals(4, out.count("bob refused: use-block minecraft:grass_block at 1 64 1"))
        // The refused spawn egg created no entity.
        out.lacks("spawned")
        // At 20 64 20, outside the region, the shovel works.
        out.has("bob used wooden_shovel on minecraft:grass_block at 20 64 20: success, now minecraft:dirt_path")
        // At 30 64 30, outside the region, the pearl that was refused inside is thrown and used
        // up.
        out.has("bob used ender_pearl: success, holds empty")
    }

    @Test
    fun `attacks on players, mobs, frames and vehicles are refused, armor stands have their own flag`() {
        // As the asserts show, the spawns get #3 to #7 in creation order, and the second zombie is
        // outside the region at 30 64 30.
        val out = run(
            listOf(region("spawn", 0, 10, deny("attack_players", "attack_mobs", "break_item_frames", "break_vehicles"))),
            "join alice", "join bob",
            "spawn zombie 2 64 2", "spawn item_frame 3 65 3", "spawn minecart 4 64 4", "spawn armor_stand 5 64 5",
            "spawn zombie 30 64 30",
            "bob attack 3", "bob attack alice", "bob attack 4", "bob attack 5", "bob attack 6", "bob attack 7"
        )

        out.has("bob refused: attack minecraft:zombie #3")
        out.has("bob refused: attack alice")
        out.has("bob refused: attack minecraft:item_frame #4")
        out.has("bob refused: attack minecraft:minecart #5")
        // No denied flag covers armor stands, so the hit goes through.
        out.has("bob hit minecraft:armor_stand #6, it is gone")
        // The zombie outside the region takes the hit.
        out.has("bob hit minecraft:zombie #7, health 19.0")
    }

    @Test
    fun `entity interactions take the item's or the entity's flag, interact_entities only for the rest`() {
        // The shears are held first; hold 1 takes the wheat, and hold 2 moves to a slot past both
        // given items.
        val out = run(
            listOf(region("spawn", 0, 10, deny("trade_villagers", "shear_entities", "use_vehicles", "interact_entities"))),
            "join bob",
            "spawn villager 2 64 2", "spawn sheep 3 64 3", "spawn minecart 4 64 4", "spawn zombie 5 64 5", "spawn cow 6 64 6",
            "bob give shears", "bob give wheat",
            "bob use-entity 3",
            "bob hold 1", "bob use-entity 6",
            "bob hold 2", "bob use-entity 2", "bob use-entity 4", "bob use-entity 5"
        )

        // Shears on the sheep answer to shear_entities.
        out.has("bob refused: use-entity minecraft:sheep #3")
        out.has("bob interacted with minecraft:cow #6: pass")
        // The villager and the minecart are refused by trade_villagers and use_vehicles; the
        // zombie, which has neither, is refused by interact_entities.
        out.has("bob refused: use-entity minecraft:villager #2")
        out.has("bob refused: use-entity minecraft:minecart #4")
        out.has("bob refused: use-entity minecraft:zombie #5")
    }

    @Test
    fun `the higher priority decides, equal priority denies, unset falls to build, a disabled region protects nothing`() {
        // outer spans 0..20 at priority 0, inner 0..5 at priority 5, and twin 15..20 at priority
        // 0; off spans 30..40 and is disabled.
        val out = run(
            listOf(
                region("outer", 0, 20, deny("break_blocks", "build")),
                region("inner", 0, 5, rule("break_blocks", "ALLOW"), priority = 5),
                region("twin", 15, 20, rule("break_blocks", "ALLOW")),
                region("off", 30, 40, deny("break_blocks"), enabled = false)
            ),
            "join bob",
            "setblock 2 64 2 stone", "setblock 17 64 17 stone", "setblock 35 64 35 stone",
            "bob give stone",
            "bob use-block 2 64 2",
            "bob break 2 64 2",
            "bob break 17 64 17",
            "bob break 35 64 35"
        )

        // At 2 64 2, inner's ALLOW outranks outer's DENY by priority.
        out.has("bob broke minecraft:stone at 2 64 2")
        // inner sets no placing flag, so placing falls to build, which only outer denies.
        out.has("bob refused: use-block minecraft:stone at 2 64 2")
        // At 17 64 17, twin's ALLOW and outer's DENY share priority 0, and the deny wins.
        out.has("bob refused: break minecraft:stone at 17 64 17")
        // The disabled region's DENY has no effect.
        out.has("bob broke minecraft:stone at 35 64 35")
    }

    @Test
    fun `the deny message goes to the action bar once per player for quick refusals`() {
        val out = run(
            listOf(region("spawn", 0, 10, deny("break_blocks"))),
            "join alice", "join bob",
            "setblock 1 64 1 stone",
            "bob break 1 64 1", "bob break 1 64 1", "alice break 1 64 1"
        )

        // Bob's two quick refusals give him one action-bar message, and alice's first refusal
        // still gets her own.
        assertEquals(2, out.count("bob refused: break"))
        assertEquals(1, out.count("bob actionbar: You cannot do that in this region."))
        assertEquals(1, out.count("alice actionbar: You cannot do that in this region."))
    }

    @Test
    fun `a region bypass covers that region, the nodes every region, an operator without them is refused`() {
        // spawn denies breaking and placing, and other denies only breaking. The per-player
        // bypass, the per-flag node and the general node each reach a different set of cases.
        val out = run(
            listOf(region("spawn", 0, 10, deny("break_blocks", "place_blocks")), region("other", 20, 30, deny("break_blocks"))),
            "join alice op", "join bob", "join carol", "join dave",
            "perm carol shadowguard.bypass.protection.break_blocks", "perm dave shadowguard.bypass.protection",
            "setblock 1 64 1 stone", "setblock 2 64 2 stone", "setblock 3 64 3 stone", "setblock 4 64 4 stone",
            "setblock 21 64 21 stone", "setblock 22 64 22 stone",
            "alice /sg bypass bob spawn",
            "bob break 1 64 1", "bob break 21 64 21",
            "carol break 2 64 2", "carol break 22 64 22", "carol give stone", "carol use-block 3 64 3",
            "dave give stone", "dave use-block 3 64 3",
            "alice break 4 64 4"
        )

        out.has("bob broke minecraft:stone at 1 64 1")
        // Bob's bypass covers spawn alone.
        out.has("bob refused: break minecraft:stone at 21 64 21")
        out.has("carol broke minecraft:stone at 2 64 2")
        out.has("carol broke minecraft:stone at 22 64 22")
        // Carol's node covers break_blocks only, so placing in spawn is still refused.
        out.has("carol refused: use-block minecraft:stone at 3 64 3")
        // The general node also covers placing.
        out.has("dave placed minecraft:stone at 3 65 3")
        // Being an operator without any bypass does not get past the flag.
        out.has("alice refused: break minecraft:stone at 4 64 4")
    }
}
