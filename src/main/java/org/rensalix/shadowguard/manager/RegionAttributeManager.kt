/*
 * Applies attribute modifiers to a player from the regions given to it, and remembers per player
 * UUID which amount and operation it applied to each attribute, so repeated updates only touch
 * attributes whose wanted value changed. update merges the regions' actions, strips tracked
 * modifiers no longer wanted, then adds new or changed ones; clear undoes everything tracked for a
 * player. Every modifier id is derived from its attribute id, so adding and removing always target
 * the same modifier. catalog and option provide the attribute choices with display names and item
 * icons.
 */
package org.rensalix.shadowguard.manager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_1320
import net.minecraft.class_1322
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_6880
import net.minecraft.class_7923

import org.rensalix.shadowguard.region.RegionAttributeAction
import org.rensalix.shadowguard.region.RegionAttributeOperation
import org.rensalix.shadowguard.region.RegionRecord

object RegionAttributeManager {
    /**
     * The id is an attribute registry identifier string and icon is an item identifier string.
     */
    data class AttributeOption(val id: String, val name: String, val icon: String)

    /**
     * Being a data class, two Applied values are equal when amount and operation match, which lets
     * update skip reapplying an unchanged modifier.
     */
    private data class Applied(val amount: Double, val operation: RegionAttributeOperation)

    /**
     * Outer key is the player UUID, inner key the attribute id string; a player has an entry only
     * while at least one modifier is tracked.
     */
    private val applied = ConcurrentHashMap<UUID, MutableMap<String, Applied>>()

    /**
     * Keyed by attribute id; these entries supply fixed names and icons that option prefers over
     * the generated fallback.
     */
    private val knownOptions = listOf(
        AttributeOption("minecraft:generic.movement_speed", "Movement Speed", "minecraft:sugar"),
        AttributeOption("minecraft:generic.max_health", "Max Health", "minecraft:golden_apple"),
        AttributeOption("minecraft:generic.attack_damage", "Attack Damage", "minecraft:iron_sword"),
        AttributeOption("minecraft:generic.attack_speed", "Attack Speed", "minecraft:clock"),
        AttributeOption("minecraft:generic.armor", "Armor", "minecraft:iron_chestplate"),
        AttributeOption("minecraft:generic.armor_toughness", "Armor Toughness", "minecraft:diamond_chestplate"),
        AttributeOption("minecraft:generic.knockback_resistance", "Knockback Resistance", "minecraft:shield"),
        AttributeOption("minecraft:generic.scale", "Scale", "minecraft:player_head"),
        AttributeOption("minecraft:generic.gravity", "Gravity", "minecraft:feather"),
        AttributeOption("minecraft:generic.step_height", "Step Height", "minecraft:rabbit_foot"),
        AttributeOption("minecraft:generic.safe_fall_distance", "Safe Fall Distance", "minecraft:hay_block"),
        AttributeOption("minecraft:generic.fall_damage_multiplier", "Fall Damage Multiplier", "minecraft:pointed_dripstone"),
        AttributeOption("minecraft:generic.luck", "Luck", "minecraft:emerald"),
        AttributeOption("minecraft:generic.movement_efficiency", "Movement Efficiency", "minecraft:leather_boots"),
        AttributeOption("minecraft:generic.water_movement_efficiency", "Water Movement Efficiency", "minecraft:prismarine_shard"),
        AttributeOption("minecraft:generic.oxygen_bonus", "Oxygen Bonus", "minecraft:turtle_helmet"),
        AttributeOption("minecraft:generic.max_absorption", "Max Absorption", "minecraft:enchanted_golden_apple"),
        AttributeOption("minecraft:player.block_break_speed", "Block Break Speed", "minecraft:diamond_pickaxe"),
        AttributeOption("minecraft:player.block_interaction_range", "Block Interaction Range", "minecraft:spyglass"),
        AttributeOption("minecraft:player.entity_interaction_range", "Entity Interaction Range", "minecraft:lead"),
        AttributeOption("minecraft:player.mining_efficiency", "Mining Efficiency", "minecraft:netherite_pickaxe"),
        AttributeOption("minecraft:player.sneaking_speed", "Sneaking Speed", "minecraft:leather_boots"),
        AttributeOption("minecraft:player.submerged_mining_speed", "Submerged Mining Speed", "minecraft:conduit"),
        AttributeOption("minecraft:player.sweeping_damage_ratio", "Sweeping Damage Ratio", "minecraft:iron_sword")
    ).associateBy { it.id }

    fun update(player: class_3222, regions: List<RegionRecord>) {
        val desired = linkedMapOf<String, RegionAttributeAction>()
        for (region in regions) {
            for (action in region.settings.attributes) {
                // The earliest region in the list wins per attribute: if regions A then B both set
                // movement speed, only A's action is used.
                desired.putIfAbsent(action.attributeId, action)
            }
        }

        // This may create an empty entry, which is dropped again at the end if nothing ends up
        // tracked.
        val current = applied.computeIfAbsent(player.method_5667()) { mutableMapOf() }
        // The stale ids are copied into a list first so the map is not modified while its keys are
        // being iterated.
        for (id in current.keys.filterNot(desired::containsKey).toList()) {
            remove(player, id)
            current.remove(id)
        }

        for ((_, action) in desired) {
            // A NaN or infinite amount is skipped entirely, so an earlier modifier tracked for
            // that attribute stays in place.
            if (!action.amount.isFinite()) continue
            val next = Applied(action.amount, action.operation)
            if (current[action.attributeId] == next) continue
            // The same modifier id is reused for an attribute, so the old modifier is removed
            // before the new one is added.
            remove(player, action.attributeId)
            if (apply(player, action)) {
                current[action.attributeId] = next
            } else {
                current.remove(action.attributeId)
            }
        }

        if (current.isEmpty()) applied.remove(player.method_5667())
        // Keep health within a possibly lowered max health
        if (player.method_6032() > player.method_6063()) player.method_6033(player.method_6063())
    }

    /**
     * Removes every tracked modifier from the player and forgets the player, then clamps health
     * the same way update does.
     */
    fun clear(player: class_3222) {
        val current = applied.remove(player.method_5667())
        if (current != null) {
            for (attributeId in current.keys) {
                remove(player, attributeId)
            }
        }
        if (player.method_6032() > player.method_6063()) player.method_6033(player.method_6063())
    }

    /**
     * Only forgets the tracking; modifiers already on the player entity are left untouched.
     */
    fun clear(uuid: UUID) {
        applied.remove(uuid)
    }

    fun clearAll() {
        applied.clear()
    }

    /**
     * Walks every registered attribute id, keeps those that resolve and are present on this
     * player's attributes, and sorts them case-insensitively by display name.
     */
    fun catalog(player: class_3222): List<AttributeOption> = class_7923.field_41190.method_10235()
        .mapNotNull { identifier ->
            val id = identifier.toString()
            val attribute = resolve(id) ?: return@mapNotNull null
            if (!player.method_6127().method_45331(attribute)) return@mapNotNull null
            option(id)
        }
        .distinctBy(AttributeOption::id)
        .sortedBy { it.name.lowercase() }

    /**
     * Never actually returns null: an unknown id gets a generated name and a nether star icon.
     */
    fun option(id: String): AttributeOption? = knownOptions[id] ?: AttributeOption(id, displayName(id), "minecraft:nether_star")

    /**
     * Returns false without changing anything when the id does not resolve or the player lacks
     * that attribute.
     */
    private fun apply(player: class_3222, action: RegionAttributeAction): Boolean {
        val attribute = resolve(action.attributeId) ?: return false
        val instance = player.method_6127().method_45329(attribute) ?: return false
        instance.method_26835(
            class_1322(
                modifierId(action.attributeId),
                action.amount,
                operation(action.operation)
            )
        )
        return true
    }

    private fun remove(player: class_3222, attributeId: String) {
        val attribute = resolve(attributeId) ?: return
        player.method_6127().method_45329(attribute)?.method_6200(modifierId(attributeId))
    }

    private fun resolve(id: String): class_6880<class_1320>? {
        // An id that cannot be parsed or is not registered yields null instead of a default
        // attribute.
        val identifier = class_2960.method_12829(id) ?: return null
        if (!class_7923.field_41190.method_10250(identifier)) return null
        val attribute = class_7923.field_41190.method_10223(identifier) ?: return null
        return class_7923.field_41190.method_47983(attribute)
    }

    private fun modifierId(attributeId: String): class_2960 {
        // For example "minecraft:generic.movement_speed" becomes
        // "shadowguard:region_attribute/minecraft/generic_movement_speed".
        val path = attributeId.lowercase().replace(':', '/').replace('.', '_')
        return class_2960.method_12829("shadowguard:region_attribute/$path")!!
    }

    private fun operation(operation: RegionAttributeOperation): class_1322.class_1323 = when (operation) {
        RegionAttributeOperation.ADD_VALUE -> class_1322.class_1323.field_6328
        RegionAttributeOperation.ADD_MULTIPLIED_BASE -> class_1322.class_1323.field_6330
        RegionAttributeOperation.ADD_MULTIPLIED_TOTAL -> class_1322.class_1323.field_6331
    }

    /**
     * For example "minecraft:player.block_break_speed" gives "Block Break Speed"; with no dot
     * after the namespace the whole path is used, so "mymod:glide_power" gives "Glide Power".
     */
    private fun displayName(id: String): String = id.substringAfter(":")
        .substringAfter(".")
        .split("_")
        .joinToString(" ") { word -> word.replaceFirstChar { char -> char.uppercase() } }
}
