/*
 * Enforces per-region permissions on a server by registering Fabric listeners for block breaking,
 * block attacks, block use, item use, entity attacks and entity use. Each listener maps the event
 * to a RegionFlag using registry id strings and type tests, then asks RegionProtectionService
 * whether the player may act. On a refusal it calls RegionProtectionService.deny and cancels the
 * event. Events in a world that is not a class_3218, or from a player that is not a class_3222,
 * pass through unchecked. Listeners take effect only after register has run.
 */
package org.rensalix.shadowguard.protection

import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.fabricmc.fabric.api.event.player.AttackEntityCallback
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.event.player.UseEntityCallback
import net.fabricmc.fabric.api.event.player.UseItemCallback
import net.minecraft.class_1263
import net.minecraft.class_1269
import net.minecraft.class_1271
import net.minecraft.class_1296
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_1531
import net.minecraft.class_1533
import net.minecraft.class_1657
import net.minecraft.class_1688
import net.minecraft.class_1690
import net.minecraft.class_1747
import net.minecraft.class_1750
import net.minecraft.class_1752
import net.minecraft.class_1755
import net.minecraft.class_1757
import net.minecraft.class_1776
import net.minecraft.class_1778
import net.minecraft.class_1786
import net.minecraft.class_1799
import net.minecraft.class_2231
import net.minecraft.class_2244
import net.minecraft.class_2269
import net.minecraft.class_2323
import net.minecraft.class_2338
import net.minecraft.class_2349
import net.minecraft.class_2401
import net.minecraft.class_2533
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3908
import net.minecraft.class_3988
import net.minecraft.class_6025
import net.minecraft.class_7923

object RegionProtectionHooks {
    /**
     * Each call adds another full set of listeners, so calling this twice would run every check
     * and every deny twice per event.
     */
    fun register() {
        // Returning false from this Fabric event cancels the break. Returning true lets it
        // proceed.
        PlayerBlockBreakEvents.BEFORE.register { world, player, pos, state, _ ->
            if (world !is class_3218 || player !is class_3222) {
                return@register true
            }

            // Crop-like blocks are governed by HARVEST_CROPS instead of BREAK_BLOCKS. For example,
            // breaking "wheat" is checked against HARVEST_CROPS and breaking "stone" against
            // BREAK_BLOCKS.
            val flag = if (isCropLike(state)) RegionFlag.HARVEST_CROPS else RegionFlag.BREAK_BLOCKS
            if (!RegionProtectionService.canBreakBlock(player, world, pos, state, flag)) {
                RegionProtectionService.deny(player)
                return@register false
            }

            true
        }

        // Repeats the break check when the block is first hit. A refusal cancels the action at
        // that point rather than only at the final break.
        AttackBlockCallback.EVENT.register { player, world, _, pos, _ ->
            if (world !is class_3218 || player !is class_3222) {
                return@register class_1269.field_5811
            }

            // The callback supplies only the position, so the state is read from the world to pick
            // the flag.
            val state = world.method_8320(pos)
            val flag = if (isCropLike(state)) RegionFlag.HARVEST_CROPS else RegionFlag.BREAK_BLOCKS
            if (!RegionProtectionService.canBreakBlock(player, world, pos, state, flag)) {
                RegionProtectionService.deny(player)
                // deny is always paired with field_5814. field_5811 is returned both for an
                // allowed hit and for skipped events.
                class_1269.field_5814
            } else {
                class_1269.field_5811
            }
        }

        // Checks run in a fixed order, and the first refusal stops the rest: the contextual item
        // flag, the item's own flag, placement for class_1747 items, crop harvesting, and finally
        // the block's interaction flag.
        UseBlockCallback.EVENT.register { player, world, hand, hitResult ->
            if (world !is class_3218 || player !is class_3222) {
                return@register class_1269.field_5811
            }

            val pos = hitResult.method_17777()
            val state = world.method_8320(pos)
            val stack = player.method_5998(hand)
            // The contextual flag and the item flag can both apply. Bone meal (class_1752) on
            // "wheat" must pass GROW_CROPS here and then USE_BONE_MEAL below.
            val contextualFlag = contextualItemUseFlag(stack, state)
            if (contextualFlag != null) {
                if (!RegionProtectionService.canUseItem(player, world, pos, stack, contextualFlag)) {
                    RegionProtectionService.deny(player)
                    return@register class_1269.field_5814
                }
            }

            // Depends only on the held stack, not on the clicked block, so an ender pearl is
            // checked even when it is aimed at a block.
            val itemFlag = itemUseFlag(stack)

            if (itemFlag != null) {
                if (!RegionProtectionService.canUseItem(player, world, pos, stack, itemFlag)) {
                    RegionProtectionService.deny(player)
                    return@register class_1269.field_5814
                }
            }

            if (stack.method_7909() is class_1747) {
                // Resolve where the held block would actually be placed
                val context = class_1750(player, hand, stack, hitResult)
                // The placement position comes from the context rather than from pos. The check
                // therefore follows the position the context resolves, which need not be the
                // clicked block.
                val placePos = context.method_8037()
                if (!RegionProtectionService.canPlaceBlock(player, world, placePos, stack)) {
                    RegionProtectionService.deny(player)
                    return@register class_1269.field_5814
                }
            }

            // Runs whatever is held, so right-clicking a "sweet_berry_bush" with an empty hand
            // still needs HARVEST_CROPS.
            if (isCropLike(state)) {
                if (!RegionProtectionService.canUseBlock(player, world, pos, state, RegionFlag.HARVEST_CROPS)) {
                    RegionProtectionService.deny(player)
                    return@register class_1269.field_5814
                }
            }

            val flag = blockInteractionFlag(world, pos)
            if (flag != null) {
                // A specific interaction needs two permissions. Opening a furnace requires
                // INTERACT_BLOCKS and then USE_FURNACES.
                if (!RegionProtectionService.canUseBlock(player, world, pos, state, RegionFlag.INTERACT_BLOCKS)) {
                    RegionProtectionService.deny(player)
                    return@register class_1269.field_5814
                }
                if (!RegionProtectionService.canUseBlock(player, world, pos, state, flag)) {
                    RegionProtectionService.deny(player)
                    return@register class_1269.field_5814
                }
            }

            // Reached only when every applicable check passed, or when no flag applied at all.
            class_1269.field_5811
        }

        // Covers item use with no targeted block. Only items that itemUseFlag recognises are
        // checked.
        UseItemCallback.EVENT.register { player, world, hand ->
            val stack = player.method_5998(hand)
            if (world !is class_3218 || player !is class_3222) {
                return@register class_1271.method_22430(stack)
            }

            val flag = itemUseFlag(stack)
            if (flag != null) {
                // No block is targeted, so the player's own position from method_24515 is the
                // location checked.
                val pos = player.method_24515()
                if (!RegionProtectionService.canUseItem(player, world, pos, stack, flag)) {
                    RegionProtectionService.deny(player)
                    return@register class_1271.method_22431(stack)
                }
            }

            class_1271.method_22430(stack)
        }

        AttackEntityCallback.EVENT.register { player, world, _, entity, _ ->
            if (world !is class_3218 || player !is class_3222) {
                return@register class_1269.field_5811
            }

            // Entities with no mapped flag are not checked, and the attack passes.
            val flag = entityAttackFlag(entity) ?: return@register class_1269.field_5811
            if (!RegionProtectionService.canAttackEntity(player, world, entity, flag)) {
                RegionProtectionService.deny(player)
                return@register class_1269.field_5814
            }

            class_1269.field_5811
        }

        UseEntityCallback.EVENT.register { player, world, hand, entity, _ ->
            if (world !is class_3218 || player !is class_3222) {
                return@register class_1269.field_5811
            }

            val stack = player.method_5998(hand)
            // entityInteractionFlag falls back to INTERACT_ENTITIES, so every interaction with an
            // entity is checked against some flag.
            val flag = entityInteractionFlag(entity, stack) ?: return@register class_1269.field_5811
            if (!RegionProtectionService.canInteractEntity(player, world, entity, flag)) {
                RegionProtectionService.deny(player)
                return@register class_1269.field_5814
            }

            class_1269.field_5811
        }
    }

    /**
     * Reads the state and block entity itself from world and pos. Branches are tried top to
     * bottom, and the first match wins, so exact id tests shadow the broader type and suffix tests
     * further down.
     */
    private fun blockInteractionFlag(world: class_3218, pos: class_2338): RegionFlag? {
        val state = world.method_8320(pos)
        val block = state.method_26204()
        val blockEntity = world.method_8321(pos)
        val id = class_7923.field_41175.method_10221(block).method_12832()
        return when {
            block is class_2244 -> RegionFlag.USE_BEDS
            id == "ender_chest" -> RegionFlag.USE_ENDER_CHESTS
            id in setOf("furnace", "blast_furnace", "smoker") -> RegionFlag.USE_FURNACES
            // These ids are also listed in isRedstoneLike, but this branch catches them first.
            // Dispensers and droppers therefore get USE_DISPENSERS_DROPPERS, never REDSTONE.
            id == "dispenser" || id == "dropper" -> RegionFlag.USE_DISPENSERS_DROPPERS
            id == "crafting_table" -> RegionFlag.USE_CRAFTING_TABLES
            id == "crafter" -> RegionFlag.USE_CRAFTERS
            id == "lectern" -> RegionFlag.USE_LECTERNS
            id == "beehive" || id == "bee_nest" -> RegionFlag.USE_BEEHIVES
            id == "flower_pot" || id.startsWith("potted_") -> RegionFlag.USE_FLOWER_POTS
            // Branches are tried top to bottom, so the cake test must stay above the candle test.
            // "candle_cake" and "white_candle_cake" end with "candle_cake" and get USE_CAKE; they
            // never reach the "_candle" branch.
            id == "cake" || id.endsWith("candle_cake") -> RegionFlag.USE_CAKE
            id == "candle" || id.endsWith("_candle") -> RegionFlag.USE_CANDLES
            id == "dragon_egg" -> RegionFlag.USE_DRAGON_EGG
            id == "vault" -> RegionFlag.USE_VAULTS
            id == "bell" -> RegionFlag.USE_BELLS
            id == "loom" -> RegionFlag.USE_LOOMS
            id == "stonecutter" -> RegionFlag.USE_STONECUTTERS
            id == "cartography_table" -> RegionFlag.USE_CARTOGRAPHY_TABLES
            id == "smithing_table" -> RegionFlag.USE_SMITHING_TABLES
            id == "grindstone" -> RegionFlag.USE_GRINDSTONES
            id == "fletching_table" -> RegionFlag.USE_FLETCHING_TABLES
            id == "composter" -> RegionFlag.USE_COMPOSTERS
            // Suffix match, so "anvil", "chipped_anvil" and "damaged_anvil" all get USE_ANVILS.
            id.endsWith("anvil") -> RegionFlag.USE_ANVILS
            id == "enchanting_table" -> RegionFlag.USE_ENCHANTING_TABLES
            id == "brewing_stand" -> RegionFlag.USE_BREWING_STANDS
            id == "beacon" -> RegionFlag.USE_BEACONS
            id == "note_block" -> RegionFlag.USE_NOTE_BLOCKS
            id == "jukebox" -> RegionFlag.USE_JUKEBOXES
            // Matches both "campfire" and "soul_campfire".
            id.endsWith("campfire") -> RegionFlag.USE_CAMPFIRES
            id == "decorated_pot" -> RegionFlag.USE_DECORATED_POTS
            id == "respawn_anchor" -> RegionFlag.USE_RESPAWN_ANCHORS
            // Substring match, so "cauldron" and any filled variant such as "water_cauldron" get
            // USE_CAULDRONS.
            id.contains("cauldron") -> RegionFlag.USE_CAULDRONS
            id == "chiseled_bookshelf" -> RegionFlag.USE_CHISELED_BOOKSHELVES
            id.endsWith("_sign") || id.endsWith("_hanging_sign") -> RegionFlag.USE_SIGNS
            block is class_2323 -> RegionFlag.USE_DOORS
            block is class_2533 -> RegionFlag.USE_TRAPDOORS
            block is class_2349 -> RegionFlag.USE_FENCE_GATES
            block is class_2269 || block is class_2401 -> RegionFlag.USE_BUTTONS_LEVERS
            block is class_2231 -> RegionFlag.USE_PRESSURE_PLATES
            // Reached only when no id or type branch above matched. That includes the class_2269,
            // class_2401 and class_2231 tests, which come first.
            isRedstoneLike(id) -> RegionFlag.REDSTONE
            // Final fallback for any other block whose block entity is a class_1263 or class_3908.
            // Every remaining block returns null, and the use callback then skips interaction
            // checks for it.
            blockEntity is class_1263 || blockEntity is class_3908 -> RegionFlag.OPEN_CONTAINERS
            else -> null
        }
    }

    /**
     * Ids are tested before types. class_1657 is tested before class_1309, so an entity matching
     * both gets ATTACK_PLAYERS.
     */
    private fun entityAttackFlag(entity: class_1297): RegionFlag? {
        val id = class_7923.field_41177.method_10221(entity.method_5864()).method_12832()
        return when {
            id == "end_crystal" -> RegionFlag.USE_END_CRYSTALS
            id == "painting" -> RegionFlag.BREAK_PAINTINGS
            entity is class_1533 -> RegionFlag.BREAK_ITEM_FRAMES
            entity is class_1531 -> RegionFlag.BREAK_ARMOR_STANDS
            entity is class_1690 || entity is class_1688 -> RegionFlag.BREAK_VEHICLES
            entity is class_1657 -> RegionFlag.ATTACK_PLAYERS
            entity is class_1309 -> RegionFlag.ATTACK_MOBS
            else -> null
        }
    }

    /**
     * The held item is tested before the entity. A lead used on a class_3988 yields
     * LEASH_ENTITIES, not TRADE_VILLAGERS.
     */
    private fun entityInteractionFlag(entity: class_1297, stack: class_1799): RegionFlag? {
        val itemId = class_7923.field_41178.method_10221(stack.method_7909()).method_12832()
        val entityId = class_7923.field_41177.method_10221(entity.method_5864()).method_12832()
        return when {
            itemId == "shears" -> RegionFlag.SHEAR_ENTITIES
            itemId == "lead" -> RegionFlag.LEASH_ENTITIES
            itemId == "name_tag" -> RegionFlag.NAME_ENTITIES
            entity is class_3988 -> RegionFlag.TRADE_VILLAGERS
            // Only a plain "bucket" on a cow, mooshroom or goat counts as milking. Other buckets
            // fall through to the later branches.
            itemId == "bucket" && isMilkableEntity(entityId) -> RegionFlag.MILK_ENTITIES
            // Applies only to a class_6025 whose method_6139() is null. For horse, donkey, mule
            // and llama the item is ignored, so any held item, a saddle included, yields
            // TAME_ANIMALS in that case.
            entity is class_6025 && entity.method_6139() == null && (isTamingInteraction(entityId, itemId) || isRideTamedAnimal(entityId)) -> RegionFlag.TAME_ANIMALS
            isAnimalEquipment(entityId, itemId) -> RegionFlag.EQUIP_ANIMALS
            // Breeding needs both a class_1296 entity and an item from isAnimalFood. Wheat on a
            // class_1296 "cow" gives BREED_ANIMALS.
            entity is class_1296 && isAnimalFood(itemId) -> RegionFlag.BREED_ANIMALS
            // Reached only if no taming, equipment or breeding branch matched. An example is an
            // empty hand on a "pig", or on a horse when the taming branch did not apply.
            isRideableAnimal(entityId) -> RegionFlag.RIDE_ANIMALS
            entity is class_1531 -> RegionFlag.INTERACT_ARMOR_STANDS
            entity is class_1533 -> RegionFlag.INTERACT_ITEM_FRAMES
            entity is class_1690 -> RegionFlag.USE_VEHICLES
            entity is class_1688 -> RegionFlag.USE_VEHICLES
            else -> RegionFlag.INTERACT_ENTITIES
        }
    }

    /**
     * Flags whose meaning depends on the clicked block as well as the item. Null means no
     * contextual check.
     */
    private fun contextualItemUseFlag(stack: class_1799, state: class_2680): RegionFlag? {
        val itemId = class_7923.field_41178.method_10221(stack.method_7909()).method_12832()
        val blockId = class_7923.field_41175.method_10221(state.method_26204()).method_12832()
        return when {
            // A shovel on "grass_block" gives USE_SHOVEL_PATH, and a hoe on "dirt_path" gives
            // USE_HOE_TILL. A shovel on "stone" matches no tool branch and returns null.
            stack.method_7909() is class_1752 && isCropLike(state) -> RegionFlag.GROW_CROPS
            itemId.endsWith("_shovel") && isPathableBlock(blockId) -> RegionFlag.USE_SHOVEL_PATH
            itemId.endsWith("_hoe") && isTillableBlock(blockId) -> RegionFlag.USE_HOE_TILL
            itemId == "brush" && isBrushableBlock(blockId) -> RegionFlag.USE_BRUSH
            // The entity-placing items from here down are matched regardless of the block, so they
            // are checked again with the same flags by itemUseFlag.
            itemId == "end_crystal" -> RegionFlag.USE_END_CRYSTALS
            isVehicleItem(itemId) -> RegionFlag.PLACE_VEHICLES
            isItemFrameItem(itemId) -> RegionFlag.PLACE_ITEM_FRAMES
            itemId == "painting" -> RegionFlag.PLACE_PAINTINGS
            itemId == "armor_stand" -> RegionFlag.PLACE_ARMOR_STANDS
            else -> null
        }
    }

    /**
     * Type tests come before id tests. Unrecognised items return null and are not checked in
     * either use callback.
     */
    private fun itemUseFlag(stack: class_1799): RegionFlag? {
        val id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832()
        return when {
            stack.method_7909() is class_1755 -> RegionFlag.USE_BUCKETS
            stack.method_7909() is class_1776 -> RegionFlag.USE_ENDER_PEARLS
            stack.method_7909() is class_1757 -> RegionFlag.USE_CHORUS_FRUIT
            stack.method_7909() is class_1752 -> RegionFlag.USE_BONE_MEAL
            stack.method_7909() is class_1786 -> RegionFlag.USE_FLINT_AND_STEEL
            stack.method_7909() is class_1778 -> RegionFlag.USE_FIRE_CHARGE
            id == "end_crystal" -> RegionFlag.USE_END_CRYSTALS
            // Any id ending in "_spawn_egg" counts, for example "pig_spawn_egg".
            id.endsWith("_spawn_egg") -> RegionFlag.SPAWN_ENTITIES
            id == "armor_stand" -> RegionFlag.PLACE_ARMOR_STANDS
            id == "painting" -> RegionFlag.PLACE_PAINTINGS
            isItemFrameItem(id) -> RegionFlag.PLACE_ITEM_FRAMES
            isVehicleItem(id) -> RegionFlag.PLACE_VEHICLES
            id == "firework_rocket" -> RegionFlag.USE_FIREWORKS
            id == "goat_horn" -> RegionFlag.USE_GOAT_HORNS
            id == "fishing_rod" -> RegionFlag.FISHING_ROD
            // Covers both launchers and directly thrown items under the single PROJECTILES flag.
            id == "bow" || id == "crossbow" || id == "trident" || id == "snowball" || id == "egg" || id == "wind_charge" -> RegionFlag.PROJECTILES
            id == "splash_potion" || id == "lingering_potion" -> RegionFlag.THROW_POTIONS
            else -> null
        }
    }

    /**
     * Besides the listed ids, any id ending in "melon_stem", "pumpkin_stem" or "_crop" counts.
     * "melon_stem" and "attached_pumpkin_stem" match; log-like stems such as "warped_stem" do not.
     */
    private fun isCropLike(state: class_2680): Boolean {
        val id = class_7923.field_41175.method_10221(state.method_26204()).method_12832()
        return id in setOf(
            "wheat",
            "carrots",
            "potatoes",
            "beetroots",
            "nether_wart",
            "cocoa",
            "sweet_berry_bush",
            "cave_vines",
            "cave_vines_plant",
            "torchflower_crop",
            "pitcher_crop"
        ) || id.endsWith("melon_stem") || id.endsWith("pumpkin_stem") || id.endsWith("_crop")
    }

    /**
     * Differs from isTillableBlock: "podzol" and "mycelium" are pathable but not tillable, and
     * "dirt_path" is tillable but not pathable.
     */
    private fun isPathableBlock(id: String): Boolean {
        return id in setOf("grass_block", "dirt", "coarse_dirt", "podzol", "mycelium", "rooted_dirt")
    }

    private fun isTillableBlock(id: String): Boolean {
        return id in setOf("grass_block", "dirt", "coarse_dirt", "dirt_path", "rooted_dirt")
    }

    private fun isBrushableBlock(id: String): Boolean {
        return id == "suspicious_sand" || id == "suspicious_gravel"
    }

    /**
     * Examples: "oak_boat" and "oak_chest_boat" end in "_boat", "chest_minecart" ends in
     * "_minecart", and plain "minecart" is matched exactly.
     */
    private fun isVehicleItem(id: String): Boolean {
        return id.endsWith("_boat") || id.endsWith("_chest_boat") || id == "minecart" || id.endsWith("_minecart")
    }

    private fun isItemFrameItem(id: String): Boolean {
        return id == "item_frame" || id == "glow_item_frame"
    }

    /**
     * Consulted only for class_1296 entities, so holding "wheat" near other entities never selects
     * BREED_ANIMALS.
     */
    private fun isAnimalFood(id: String): Boolean {
        return id in setOf(
            "wheat",
            "carrot",
            "potato",
            "beetroot",
            "beetroot_seeds",
            "wheat_seeds",
            "melon_seeds",
            "pumpkin_seeds",
            "torchflower_seeds",
            "pitcher_pod",
            "apple",
            "golden_apple",
            "hay_block",
            "sweet_berries",
            "glow_berries",
            "seagrass",
            "kelp",
            "bamboo",
            "cod",
            "salmon",
            "tropical_fish",
            "pufferfish"
        )
    }

    /**
     * Also matches any "_button" or "_pressure_plate" id. In this file it is reached only through
     * blockInteractionFlag.
     */
    private fun isRedstoneLike(id: String): Boolean {
        return id in setOf(
            "redstone_wire",
            "repeater",
            "comparator",
            "observer",
            "dispenser",
            "dropper",
            "daylight_detector",
            "target",
            "tripwire",
            "tripwire_hook"
        ) || id.endsWith("_button") || id.endsWith("_pressure_plate")
    }

    /**
     * Checked only together with a held "bucket".
     */
    private fun isMilkableEntity(id: String): Boolean {
        return id == "cow" || id == "mooshroom" || id == "goat"
    }

    /**
     * Only wolf, cat and parrot have taming items. Every other entity returns false, for example
     * "cat" with "bone".
     */
    private fun isTamingInteraction(entityId: String, itemId: String): Boolean {
        return when (entityId) {
            "wolf" -> itemId == "bone"
            "cat" -> itemId == "cod" || itemId == "salmon"
            "parrot" -> itemId == "wheat_seeds" || itemId == "melon_seeds" || itemId == "pumpkin_seeds" || itemId == "beetroot_seeds" || itemId == "torchflower_seeds"
            else -> false
        }
    }

    /**
     * A subset of isRideableAnimal. For these four, the taming branch is tested before
     * RIDE_ANIMALS.
     */
    private fun isRideTamedAnimal(entityId: String): Boolean {
        return entityId == "horse" || entityId == "donkey" || entityId == "mule" || entityId == "llama"
    }

    private fun isRideableAnimal(entityId: String): Boolean {
        return entityId == "horse" || entityId == "donkey" || entityId == "mule" || entityId == "llama" || entityId == "camel" || entityId == "pig" || entityId == "strider" || entityId == "skeleton_horse" || entityId == "zombie_horse"
    }

    /**
     * The saddle list excludes llamas, which can instead take a "chest" or any "_carpet" item.
     */
    private fun isAnimalEquipment(entityId: String, itemId: String): Boolean {
        return when {
            itemId == "saddle" && (entityId == "horse" || entityId == "donkey" || entityId == "mule" || entityId == "camel" || entityId == "pig" || entityId == "strider") -> true
            // Suffix match, so any horse armor id counts, but only on a "horse".
            itemId.endsWith("_horse_armor") && entityId == "horse" -> true
            itemId == "wolf_armor" && entityId == "wolf" -> true
            itemId == "chest" && (entityId == "donkey" || entityId == "mule" || entityId == "llama" || entityId == "trader_llama") -> true
            itemId.endsWith("_carpet") && (entityId == "llama" || entityId == "trader_llama") -> true
            else -> false
        }
    }
}
