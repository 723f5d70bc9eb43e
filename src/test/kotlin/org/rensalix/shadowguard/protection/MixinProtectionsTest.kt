/*
 * Checks each protection flag by doing the guarded action once inside a region that denies it and
 * once outside, then matching the lines TestServer reports. run builds a new server in the
 * temporary directory and flattens its arguments, so lists from region() or from mapping sit among
 * plain lines. region() has the operator alice select two corners and create the region. It then
 * sets each "flag=state" as "/sg flag <name> <flag> <state>", for example "alice /sg flag soft
 * fall_damage deny", and teleports alice to 50 64 50, outside the region. Entity numbers follow
 * join and spawn order, so after alice and bob join, the first spawned entity is #3.
 */
package org.rensalix.shadowguard.protection

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer
import org.rensalix.shadowguard.has
import org.rensalix.shadowguard.lacks

/** The protections the mixins enforce, driven from the stand-in server's console. */
class MixinProtectionsTest {
    /**
     * A new directory per test, so each run starts with no regions.
     */
    @TempDir
    lateinit var dir: Path

    /** Runs console lines; a list stands for its lines. */
    private fun run(vararg lines: Any) =
        TestServer(dir).run(*lines.flatMap { if (it is List<*>) it.map { line -> line.toString() } else listOf(it.toString()) }.toTypedArray())

    /** alice (an operator) makes a region from 0 60 0 to 9 70 9 (or the given corners), sets flags `flag=state` and walks off. */
    private fun region(name: String, vararg flags: String, from: String = "0 60 0", to: String = "9 70 9") =
        listOf("alice tp $from", "alice /sg pos1", "alice tp $to", "alice /sg pos2", "alice /sg create $name") +
            flags.map { "alice /sg flag $name ${it.replace('=', ' ')}" } + "alice tp 50 64 50"

    /**
     * Returns the first output line with the given prefix. Kotlin's first throws
     * NoSuchElementException when no line matches.
     */
    private fun List<String>.line(start: String) = first { it.startsWith(start) }

    /**
     * The message text, prefixed with a player name where that player is refused an action.
     */
    private val denied = "actionbar: You cannot do that in this region."

    @Test
    fun `farmland stays where trampling is denied, with no fall damage, and turns to dirt elsewhere`() {
        // The default region spans x 0..9, y 60..70 and z 0..9, so the farmland at 1 63 1 is
        // inside and the one at 20 63 20 is outside.
        val out = run(
            "join alice op", region("farm", "trample_crops=deny"),
            "setblock 1 63 1 farmland", "setblock 20 63 20 farmland",
            "alice tp 1 64 1", "alice fall 5", "alice tp 20 64 20", "alice fall 5"
        )

        out.has("alice $denied")
        out.has("alice fell 5.0 onto minecraft:farmland at 1 63 1: health 20.0 -> 20.0, block now minecraft:farmland")
        // Outside, a 5-block fall costs 2 health, which is 5 - 3, and the farmland turns to dirt.
        // Inside, both are spared.
        out.has("alice fell 5.0 onto minecraft:farmland at 20 63 20: health 20.0 -> 18.0, block now minecraft:dirt")
    }

    @Test
    fun `a player presses no plate and goes through no portal where denied`() {
        val out = run(
            "join alice op", "join bob", region("gate", "use_pressure_plates=deny", "use_portals=deny"),
            "setblock 1 64 1 oak_pressure_plate", "setblock 20 64 20 oak_pressure_plate",
            "bob step 1 64 1", "bob step 20 64 20",
            "bob tp 2 64 2", "bob portal nether", "bob portal end",
            "bob tp 16 64 16", "bob portal nether", "bob tp 16 64 16 minecraft:overworld", "bob portal end"
        )

        out.has("bob $denied")
        // Inside, the plate stays unpowered when bob steps on it; outside, it powers.
        out.has("at 1 64 1, now minecraft:oak_pressure_plate[powered=false]")
        out.has("at 20 64 20, now minecraft:oak_pressure_plate[powered=true]")
        // At 2 64 2, inside gate, neither the nether portal nor the end portal moves bob.
        assertEquals(2, out.count { it == "bob stayed in minecraft:overworld 2.0 64.0 2.0" }, out.joinToString("\n"))
        // From 16 64 16, outside, bob arrives in the nether at 2 64 2, the overworld x and z
        // divided by 8.
        out.has("bob went to minecraft:the_nether 2.0 64.0 2.0")
        out.has("bob went to minecraft:the_end 0.5 64.0 0.5")
    }

    @Test
    fun `the held stack is not dropped and items are not picked up where denied`() {
        val out = run(
            "join alice op", "join bob", region("shop", "drop_items=deny", "pickup_items=deny"),
            "bob give diamond 3", "bob tp 2 64 2", "bob drop", "item emerald 3 64 3", "bob pickup 3",
            "bob tp 20 64 20", "bob drop", "item emerald 21 64 21", "bob pickup 5", "bob status",
            // Throwing from a screen slot goes through the slot-click packet instead.
            "bob give diamond 2", "bob tp 2 64 2", "bob click 37 throw", "bob tp 20 64 20", "bob click 37 throw",
            // So does a click outside the screen with the stack on the cursor.
            "bob tp 2 64 2", "bob click 37", "bob click -999"
        )

        out.has("bob $denied")
        out.has("bob kept diamond x3")
        out.has("bob did not pick up emerald")
        // Outside, the three diamonds leave as one entity, #4. The emerald inside was #3 and the
        // one outside is #5.
        out.has("bob dropped diamond x3 #4")
        out.has("bob picked up emerald")
        out.has("inventory 0: emerald")
        // Only the throw from slot 37 outside drops a single diamond; the throw inside leaves it
        // in slot 37.
        assertEquals(1, out.count { it.startsWith("bob dropped diamond #") }, out.joinToString("\n"))
        out.has("bob slot 37: diamond")
        // The cursor holds the diamond after click 37 and still holds it after the click at -999,
        // the slot index for a click outside the screen.
        assertEquals(2, out.count { it == "bob cursor: diamond" }, out.joinToString("\n"))
    }

    @Test
    fun `damage is refused by attacker and by cause, and a cause set to allow skips the categories`() {
        // A leading number names the hurt entity and a trailing one the attacker. Zombie #3, cow
        // #4 and arrow #5 stand inside, and cow #6 stands outside at 30 64 30.
        val out = run(
            "join alice op", "join bob",
            region(
                "arena", "attack_players=deny", "attack_mobs=deny", "mob_damage_players=deny", "mob_damage_mobs=deny",
                "fire_damage=deny", "lava_damage=allow", "projectile_damage=deny", "void_damage=deny"
            ),
            "spawn zombie 2 64 2", "spawn cow 3 64 3", "spawn arrow 3 64 3", "spawn cow 30 64 30", "bob tp 1 64 1",
            "bob damage player_attack 3 alice", "4 damage player_attack 3 alice", "bob damage mob_attack 3 3",
            "4 damage mob_attack 3 3", "bob damage in_fire 2", "bob damage lava 2", "4 damage arrow 2 5",
            "bob damage out_of_world 2", "6 damage mob_attack 3 3", "6 damage player_attack 3 alice"
        )

        out.has("alice $denied")
        out.has("bob not hurt by minecraft:player_attack, health 20.0")
        out.has("minecraft:cow #4 not hurt by minecraft:player_attack")
        out.has("bob not hurt by minecraft:mob_attack")
        out.has("minecraft:cow #4 not hurt by minecraft:mob_attack")
        out.has("bob not hurt by minecraft:in_fire")
        // lava_damage=allow lets lava hurt bob even though fire_damage is denied: 20 - 2 = 18.
        out.has("bob hurt by minecraft:lava, health 18.0")
        // Arrow #5 counts as a projectile, so cow #4 keeps its 20 health.
        out.has("minecraft:cow #4 not hurt by minecraft:arrow, health 20.0")
        out.has("bob not hurt by minecraft:out_of_world")
        // Outside, the zombie's and alice's hits of 3 each take cow #6 from 20 to 17 and then to
        // 14.
        out.has("minecraft:cow #6 hurt by minecraft:mob_attack, health 17.0")
        out.has("minecraft:cow #6 hurt by minecraft:player_attack, health 14.0")
    }

    @Test
    fun `no fall damage where denied, unless the player bypasses the flag`() {
        // carol holds shadowguard.bypass.protection.fall_damage, so the flag does not cover her.
        val out = run(
            "join alice op", "join bob", "join carol", region("soft", "fall_damage=deny"),
            "perm carol shadowguard.bypass.protection.fall_damage",
            "bob tp 2 64 2", "bob fall 10", "carol tp 3 64 3", "carol fall 10", "bob tp 20 64 20", "bob fall 10"
        )

        // bob inside loses nothing from a 10-block fall.
        out.has("bob fell 10.0 onto minecraft:air at 2 63 2: health 20.0 -> 20.0")
        // carol and bob outside both take 10 - 3 = 7, going from 20 to 13.
        out.has("carol fell 10.0 onto minecraft:air at 3 63 3: health 20.0 -> 13.0")
        out.has("bob fell 10.0 onto minecraft:air at 20 63 20: health 20.0 -> 13.0")
    }

    @Test
    fun `hunger stays and food does not heal where denied`() {
        val out = run(
            "join alice op", "join bob", region("camp", "hunger_loss=deny", "natural_regeneration=deny"),
            "bob tp 2 64 2", "bob damage generic 5", "alice damage generic 5", "bob hunger 10", "alice hunger 10"
        )

        // Inside, bob keeps saturation 5.0 and health 15.0.
        out.has("bob hunger: food 20 saturation 5.0 exhaustion 5.0 health 15.0")
        // Outside, alice heals to 15.666667 while her saturation drops to 4.0.
        out.has("alice hunger: food 20 saturation 4.0 exhaustion 5.0 health 15.666667")
    }

    @Test
    fun `mobs are not spawned where denied, except the listed ones`() {
        // region() can only set a flag's state, so this region and its exception list are written
        // into regions.json before the run.
        Files.createDirectories(dir.resolve("ShadowGuard/data"))
        Files.writeString(
            dir.resolve("ShadowGuard/data/regions.json"),
            """{"version":2,"regions":[{"id":"zoo","worldId":"minecraft:overworld","minX":0,"minY":60,"minZ":0,"maxX":9,"maxY":70,"maxZ":9,
              "flags":{"mob_spawning":{"state":"DENY","exceptions":{"allowEntities":["minecraft:c*"]}}}}]}"""
        )
        // No player joins and no /sg line runs, so the region comes only from the file.
        val out = run("spawn zombie 2 64 2", "spawn cow 3 64 3", "item diamond 2 64 2", "spawn zombie 20 64 20")

        // Only the zombie inside is refused. The cow matches minecraft:c*, the item is not
        // refused, and the zombie at 20 64 20 is outside.
        assertEquals(1, out.count { it == "refused: spawn minecraft:zombie" }, out.joinToString("\n"))
        out.has("spawned minecraft:cow")
        out.has("spawned minecraft:item")
        out.has("spawned minecraft:zombie")
    }

    @Test
    fun `block changes a mob makes during its tick follow its own flag, else mob_griefing`() {
        // Zombie #2, sheep #3 and enderman #4 stand outside at x 30..32. Each grief line names the
        // mob and the block it changes, and the region of that block decides.
        val out = run(
            "join alice op", region("town", "mob_griefing=deny", "sheep_griefing=allow"),
            region("farm", "enderman_griefing=deny", from = "20 60 0", to = "29 70 9"),
            "spawn zombie 30 64 30", "spawn sheep 31 64 30", "spawn enderman 32 64 30",
            "setblock 1 64 1 stone", "setblock 2 64 2 grass_block", "setblock 21 64 1 stone",
            "grief 2 1 64 1 air", "grief 2 1 64 1 cobblestone", "grief 3 2 64 2 dirt", "grief 4 21 64 1 air", "grief 2 21 64 1 air"
        )

        // Both of the zombie's changes in town fall under mob_griefing=deny.
        assertEquals(2, out.count { it == "grief by minecraft:zombie #2: no change" }, out.joinToString("\n"))
        // The sheep's own sheep_griefing=allow outweighs town's mob_griefing=deny.
        out.has("grief by minecraft:sheep #3: 2 64 2 minecraft:grass_block -> minecraft:dirt")
        out.has("grief by minecraft:enderman #4: no change")
        // farm denies only enderman griefing, so the zombie may clear 21 64 1.
        out.has("grief by minecraft:zombie #2: 21 64 1 minecraft:stone -> minecraft:air")
    }

    @Test
    fun `a refused target clears the old one, by the target's kind`() {
        // Zombie #3 stands outside, cow #4 stands in town and cow #5 stands in farm, and the
        // target's region decides.
        val out = run(
            "join alice op", "join bob", region("town", "mob_targeting_players=deny"),
            region("farm", "mob_targeting=deny", from = "20 60 0", to = "29 70 9"),
            "spawn zombie 50 64 50", "spawn cow 3 64 3", "spawn cow 22 64 2",
            "bob tp 40 64 40", "target 3 bob", "bob tp 2 64 2", "target 3 bob", "target 3 4", "target 3 5"
        )

        // bob at 40 64 40 is outside both regions, so the first target holds.
        out.has("minecraft:zombie #3 targets bob")
        out.has("minecraft:zombie #3 targets minecraft:cow #4")
        // Once bob is in town the target is refused and bob is dropped as the zombie's target.
        // town denies only players, so cow #4 can be targeted, but farm's mob_targeting refuses
        // cow #5 and clears the target again.
        assertEquals(2, out.count { it == "minecraft:zombie #3 has no target" }, out.joinToString("\n"))
    }

    @Test
    fun `explosions stop at a denied centre, and protected blocks survive by source or by the region`() {
        // explode takes a centre, a power and an optional source entity: tnt #3 and creeper #4
        // here.
        val out = run(
            "join alice op", "join bob", region("vault", "tnt_block_damage=deny"),
            region("safe", "explosions=deny", from = "20 60 20", to = "29 70 29"),
            "setblock 9 64 9 stone", "setblock 10 64 9 stone", "setblock 9 64 2 stone", "setblock 29 64 25 stone",
            "setblock 32 64 25 stone", "spawn tnt 10 64 10", "spawn creeper 10 64 2",
            "explode 10 64 2 1 4", "explode 10 64 10 2 3",
            "bob tp 25 64 25", "explode 25 64 24 3", "bob status", "explode 31 64 25 2"
        )

        // The creeper's blast, centred outside vault, breaks 9 64 2 inside it because vault denies
        // only TNT.
        out.has("explosion at 10 64 2: 9 64 2 minecraft:stone -> minecraft:air")
        out.has("explosion at 10 64 10: 10 64 9 minecraft:stone -> minecraft:air")
        // The TNT blast breaks 10 64 9 outside vault but not 9 64 9 inside it.
        out.lacks("9 64 9 minecraft:stone ->")
        // A blast centred in safe does nothing at all, and bob standing beside it keeps full
        // health.
        out.has("explosion at 25 64 24: no change")
        out.has("bob status: minecraft:overworld 25.0 64.0 25.0 | health 20.0/20.0")
        out.has("explosion at 31 64 25: 32 64 25 minecraft:stone -> minecraft:air")
        // Centred at 31 64 25, outside safe, the blast breaks 32 64 25 but spares 29 64 25 inside.
        out.lacks("29 64 25 minecraft:stone ->")
    }

    @Test
    fun `each source's block-damage flag keeps the blocks from that source only`() {
        // Creeper #2, wither #3, end crystal #4, TNT #5 and ghast #6 appear in that order. The
        // last number on a fireball spawn is its shooter, #6, so fireballs #7 and #9 are the
        // ghast's and #8 has no shooter.
        val out = run(
            "join alice op",
            region("lab", "creeper_block_damage=deny", "wither_block_damage=deny", "end_crystal_block_damage=deny", "ghast_block_damage=deny"),
            "setblock 2 64 3 stone", "setblock 5 64 3 stone", "setblock 8 64 3 stone", "setblock 5 64 7 stone",
            "spawn creeper 2 64 2", "spawn wither 5 64 2", "spawn end_crystal 8 64 2", "spawn tnt 5 64 6",
            "explode 2 64 2 1 2", "explode 5 64 2 1 3", "explode 8 64 2 1 4", "explode 5 64 6 1 5",
            // a fireball is the ghast's only when the ghast shot it
            "setblock 2 64 8 stone", "setblock 8 64 8 stone", "setblock 20 64 21 stone", "spawn ghast 20 64 30",
            "spawn fireball 2 64 9 minecraft:overworld 6", "spawn fireball 8 64 9", "spawn fireball 20 64 20 minecraft:overworld 6",
            "explode 2 64 9 1 7", "explode 8 64 9 1 8", "explode 20 64 20 1 9"
        )

        out.has("explosion at 2 64 2: no change")
        out.has("explosion at 5 64 2: no change")
        out.has("explosion at 8 64 2: no change")
        // lab denies no TNT flag, so 5 64 7 breaks.
        out.has("explosion at 5 64 6: 5 64 7 minecraft:stone -> minecraft:air")
        // The ghast's fireball spares lab blocks, while the unowned one breaks 8 64 8.
        out.has("explosion at 2 64 9: no change")
        out.has("explosion at 8 64 9: 8 64 8 minecraft:stone -> minecraft:air")
        // The ghast's fireball at 20 64 20 is outside lab, so it breaks 20 64 21.
        out.has("explosion at 20 64 20: 20 64 21 minecraft:stone -> minecraft:air")
    }

    @Test
    fun `a piston does not push into a denying region`() {
        // Each piston at x 11 pushes its stone from x 10 to x 9. At z 5 that spot is inside wall;
        // at z 15 it is outside, because wall spans z 0..9.
        val out = run(
            "join alice op", region("wall", "pistons=deny"),
            "setblock 11 64 5 piston[facing=west]", "setblock 10 64 5 stone", "piston 11 64 5",
            "setblock 11 64 15 piston[facing=west]", "setblock 10 64 15 stone", "piston 11 64 15"
        )

        out.has("piston 11 64 5: no change")
        out.has("piston 11 64 15: 9 64 15 minecraft:air -> minecraft:stone")
    }

    @Test
    fun `hoppers push, pull and collect by flag, parent and thrower, minecarts by their own flag`() {
        // hopper_world_drops=allow and hoppers=deny together test that a specific flag outranks
        // its parent.
        val out = run(
            "join alice op",
            region("mill", "hopper_push_items=deny", "hopper_player_drops=deny", "hoppers=deny", "hopper_world_drops=allow"),
            region("yard", "hopper_minecarts=deny", from = "20 60 0", to = "29 70 9"),
            "setblock 2 64 2 hopper[facing=east]", "setblock 3 64 2 chest", "setblock 2 65 2 chest",
            "put 2 64 2 diamond 2", "put 2 65 2 gold_ingot", "hopper 2 64 2",
            "setblock 5 64 5 hopper[facing=down]", "item stick 5.5 65 5.5 alice", "item apple 5.5 65 5.5",
            "hopper 5 64 5", "hopper 5 64 5",
            "spawn hopper_minecart 22 64 2", "item apple 22 64 2", "hopper 4",
            "setblock 40 64 40 hopper[facing=east]", "setblock 41 64 40 chest", "setblock 40 65 40 chest",
            "put 40 64 40 diamond 2", "put 40 65 40 gold_ingot", "tick", "put 41 64 40 stone"
        )

        // The hopper at 2 64 2 neither pushes into the chest to its east nor pulls the gold from
        // the chest above.
        out.has("hopper 2 64 2 moved nothing: diamond x2")
        // The apple, which has no thrower, is collected under hopper_world_drops=allow. The stick
        // alice dropped stays out under hopper_player_drops=deny.
        out.has("hopper 5 64 5 moved items: apple")
        out.has("hopper 5 64 5 moved nothing: apple")
        // Minecart #4 in yard collects nothing.
        out.has("minecraft:hopper_minecart #4 moved nothing: empty")
        // Outside, the hopper at 40 64 40 has moved a diamond into the chest during the tick.
        out.has("put stone into minecraft:chest at 41 64 40: diamond, stone")
    }

    @Test
    fun `fire does not spread into a denying region`() {
        val out = run(
            "join alice op", region("forest", "fire_spread=deny"),
            "setblock 10 64 5 fire", "setblock 9 64 5 oak_planks", "setblock 11 64 5 oak_planks", "fire 10 64 5"
        )

        // The fire at x 10 is just outside forest, and only the plank at x 11 catches.
        val line = out.line("fire 10 64 5:")
        assertTrue(line.contains("11 64 5 minecraft:oak_planks -> minecraft:fire"), line)
        // Changes are listed after ':' or ', ', so a change at x 9 would appear as ": 9 " or ", 9
        // ".
        assertFalse(Regex("[:,] 9 ").containsMatchIn(line), line)
    }

    @Test
    fun `fluids flow neither out of nor into a denying region`() {
        val out = run(
            "join alice op", region("dam", "fluid_flow=deny"),
            "setblock 10 64 8 water", "setblock 10 63 8 stone", "flow 10 64 8",
            "setblock 9 64 2 water", "setblock 9 63 2 stone", "flow 9 64 2"
        )

        val line = out.line("flow 10 64 8:")
        // Water at 10 64 8, outside, spreads east at level 1 but not west into 9 64 8.
        assertTrue(line.contains("11 64 8 minecraft:air -> minecraft:water[level=1]"), line)
        assertFalse(line.contains("9 64 8"), line)
        // Water placed at 9 64 2, inside, does not flow out.
        out.has("flow 9 64 2: no change")
    }

    @Test
    fun `loot and experience are dropped by flag, a mob's own flag first`() {
        val out = run(
            "join alice op", region("farm", "mob_drops=deny"),
            region("yard", "experience_drops=deny", "entity_drops=deny", "mob_drops=allow", from = "20 60 0", to = "29 70 9"),
            "spawn zombie 2 64 2", "spawn zombie 22 64 2", "spawn armor_stand 23 64 2", "spawn zombie 40 64 40",
            "kill 2", "kill 3", "kill 4", "kill 5"
        )

        // farm's mob_drops=deny removes the zombie's item, but its experience still drops.
        out.has("killed minecraft:zombie #2: drops minecraft:experience_orb #6 xp 5")
        // In yard, the zombie's mob_drops=allow keeps its item despite entity_drops=deny, and
        // experience_drops=deny removes the orb.
        out.has("killed minecraft:zombie #3: drops minecraft:item #7 rotten_flesh")
        // The armor stand is covered by entity_drops alone.
        out.has("killed minecraft:armor_stand #4: drops none")
        // Outside, both kinds drop, and entity numbering continues from the earlier drops: #8 and
        // #9.
        out.has("killed minecraft:zombie #5: drops minecraft:item #8 rotten_flesh, minecraft:experience_orb #9 xp 5")
    }

    @Test
    fun `an item does not despawn where denied`() {
        val out = run(
            "join alice op", region("lot", "item_despawn=deny"),
            "item diamond 2 64 2", "item diamond 20 64 2", "age 2 6000", "age 3 6000"
        )

        // After 6000 ticks the item inside reports age 5999 and is still there.
        out.has("minecraft:item #2 diamond still there after 6000 ticks, age 5999")
        out.has("minecraft:item #3 diamond gone after 6000 ticks")
    }

    @Test
    fun `leaves, ice, snow and crops keep still on random ticks where denied`() {
        val blocks = listOf("oak_leaves", "ice", "snow", "wheat")
        // Blocks go at x 0..3 inside park and x 20..23 outside, all at y 64 and z 1, from
        // "setblock 0 64 1 oak_leaves" to "setblock 23 64 1 wheat".
        val out = run(
            "join alice op", region("park", "leaf_decay=deny", "ice_melt=deny", "snow_melt=deny", "block_growth=deny"),
            blocks.mapIndexed { i, block -> "setblock $i 64 1 $block" }, blocks.mapIndexed { i, block -> "setblock ${20 + i} 64 1 $block" },
            (0..3).map { "random-tick $it 64 1" }, (20..23).map { "random-tick $it 64 1" }
        )

        (0..3).forEach { out.has("random-tick $it 64 1: no change") }
        // Outside, each random tick acts: leaves decay, ice turns to water, snow vanishes, and
        // wheat grows from age 0 to 1.
        out.has("random-tick 20 64 1: 20 64 1 minecraft:oak_leaves[persistent=false] -> minecraft:air")
        out.has("random-tick 21 64 1: 21 64 1 minecraft:ice -> minecraft:water")
        out.has("random-tick 22 64 1: 22 64 1 minecraft:snow -> minecraft:air")
        out.has("random-tick 23 64 1: 23 64 1 minecraft:wheat[age=0] -> minecraft:wheat[age=1]")
    }
}
