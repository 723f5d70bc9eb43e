/*
 * Turns a deserialized StoredRegion, where any field may be null, into a validated RegionRecord.
 * The id, world and all six bounds are required, and a missing or malformed one stops the
 * conversion through error(). Every other field is defaulted, trimmed, lowercased, clamped to
 * RegionLimits, deduplicated or dropped by the private helpers below. Those helpers are called
 * only from toRegionRecord, through its flags and settings. Bad entries inside lists and maps are
 * skipped silently, never raised.
 */
package org.rensalix.shadowguard.data

import java.util.Locale
import java.util.UUID
import org.rensalix.shadowguard.protection.RegionFlagExceptions
import org.rensalix.shadowguard.protection.RegionFlagRule
import org.rensalix.shadowguard.protection.RegionFlagState
import org.rensalix.shadowguard.region.RegionAccessSettings
import org.rensalix.shadowguard.region.RegionAttributeAction
import org.rensalix.shadowguard.region.RegionAttributeOperation
import org.rensalix.shadowguard.region.RegionCommandAction
import org.rensalix.shadowguard.region.RegionCommandRunAs
import org.rensalix.shadowguard.region.RegionEffectAction
import org.rensalix.shadowguard.region.RegionLimits
import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.region.RegionSettings

internal fun StoredRegion.toRegionRecord(): RegionRecord {
    // The id is trimmed and lowercased before the pattern check, so " Spawn_1 " becomes "spawn_1".
    // An id with a space or more than 64 characters fails.
    val normalizedId = id
        ?.trim()
        ?.lowercase(Locale.ROOT)
        ?.takeIf { value -> value.matches(Regex("""^[a-z0-9_-]{1,64}$""")) }
        ?: error("Region has an invalid or missing id.")
    val normalizedWorld = worldId?.trim()?.lowercase(Locale.ROOT)?.takeIf(String::isNotEmpty)
        ?: error("Region '$normalizedId' has no world id.")

    val rawMinX = minX ?: error("Region '$normalizedId' has no minX.")
    val rawMinY = minY ?: error("Region '$normalizedId' has no minY.")
    val rawMinZ = minZ ?: error("Region '$normalizedId' has no minZ.")
    val rawMaxX = maxX ?: error("Region '$normalizedId' has no maxX.")
    val rawMaxY = maxY ?: error("Region '$normalizedId' has no maxY.")
    val rawMaxZ = maxZ ?: error("Region '$normalizedId' has no maxZ.")

    // Strings that UUID.fromString rejects are skipped rather than failing the whole region.
    val normalizedOwners = owners.parseUuids()
    // Owners are never also listed as members.
    val normalizedMembers = members.parseUuids().apply { removeAll(normalizedOwners) }
    val now = System.currentTimeMillis()
    // A missing or non-positive createdAt takes the load time. updatedAt falls back to created, so
    // a record missing both gets the same value in each.
    val created = createdAt?.takeIf { value -> value > 0L } ?: now
    val updated = updatedAt?.takeIf { value -> value > 0L } ?: created
    // A blank or missing display name falls back to the normalized id. Otherwise it is trimmed and
    // cut to MAX_DISPLAY_NAME_LENGTH.
    return RegionRecord(
        id = normalizedId,
        displayName = displayName?.trim()?.take(RegionLimits.MAX_DISPLAY_NAME_LENGTH)?.takeIf(String::isNotEmpty)
            ?: normalizedId,
        worldId = normalizedWorld,
        minX = minOf(rawMinX, rawMaxX),
        minY = minOf(rawMinY, rawMaxY),
        minZ = minOf(rawMinZ, rawMaxZ),
        maxX = maxOf(rawMinX, rawMaxX),
        maxY = maxOf(rawMinY, rawMaxY),
        maxZ = maxOf(rawMinZ, rawMaxZ),
        priority = (priority ?: 0).coerceIn(RegionLimits.MIN_PRIORITY, RegionLimits.MAX_PRIORITY),
        enabled = enabled ?: true,
        owners = normalizedOwners,
        members = normalizedMembers,
        flags = normalizeFlags(flags),
        settings = settings.toRegionSettings(),
        createdAt = created,
        updatedAt = updated
    )
}

/**
 * Keys that differ only in case or spacing collapse to one id. The later rule replaces the earlier
 * one's value, but the linked map keeps the first key's position.
 */
private fun normalizeFlags(stored: Map<String, StoredFlagRule?>?): MutableMap<String, RegionFlagRule> {
    val normalized = linkedMapOf<String, RegionFlagRule>()
    stored.orEmpty().forEach { (rawFlagId, storedRule) ->
        val flagId = rawFlagId.trim().lowercase(Locale.ROOT).takeIf(String::isNotEmpty) ?: return@forEach
        val rule = storedRule ?: return@forEach
        val exceptions = rule.exceptions.toExceptions()
        val state = rule.state ?: RegionFlagState.UNSET
        // An UNSET rule with no exceptions has nothing to apply, so it is left out of the map.
        if (state == RegionFlagState.UNSET && exceptions.isEmpty()) {
            return@forEach
        }
        normalized[flagId] = RegionFlagRule(state = state, exceptions = exceptions)
    }
    return normalized
}

/**
 * A null exceptions block yields six empty sets.
 */
private fun StoredFlagExceptions?.toExceptions(): RegionFlagExceptions {
    return RegionFlagExceptions(
        allowBlocks = this?.allowBlocks.normalizeValues(),
        denyBlocks = this?.denyBlocks.normalizeValues(),
        allowItems = this?.allowItems.normalizeValues(),
        denyItems = this?.denyItems.normalizeValues(),
        allowEntities = this?.allowEntities.normalizeValues(),
        denyEntities = this?.denyEntities.normalizeValues()
    )
}

/**
 * For both command lists, null entries and blank commands are removed before
 * MAX_COMMANDS_PER_TRIGGER is applied, so the cap counts only usable commands.
 */
private fun StoredRegionSettings?.toRegionSettings(): RegionSettings {
    return RegionSettings(
        enterMessage = this?.enterMessage.cleanMessage(),
        leaveMessage = this?.leaveMessage.cleanMessage(),
        enterCommands = this?.enterCommands.orEmpty()
            .mapNotNull { it?.toCommandAction() }
            .take(RegionLimits.MAX_COMMANDS_PER_TRIGGER)
            .toMutableList(),
        leaveCommands = this?.leaveCommands.orEmpty()
            .mapNotNull { it?.toCommandAction() }
            .take(RegionLimits.MAX_COMMANDS_PER_TRIGGER)
            .toMutableList(),
        effects = normalizeEffects(this?.effects),
        attributes = normalizeAttributes(this?.attributes),
        access = this?.access.toAccessSettings()
    )
}

/**
 * One leading slash is removed and the text is trimmed again, so " / say hi " becomes "say hi".
 * Truncation happens afterwards, and an empty result returns null.
 */
private fun StoredCommandAction.toCommandAction(): RegionCommandAction? {
    val command = command?.trim()?.removePrefix("/")?.trim()?.take(RegionLimits.MAX_COMMAND_LENGTH)
        ?.takeIf(String::isNotEmpty)
        ?: return null
    return RegionCommandAction(command = command, runAs = runAs ?: RegionCommandRunAs.CONSOLE)
}

private fun normalizeEffects(stored: List<StoredEffectAction?>?): MutableList<RegionEffectAction> {
    // Effects are keyed by id, so a repeated id keeps the last values at the first position.
    // MAX_EFFECTS is applied after this deduplication, and the amplifier is clamped to
    // 0..MAX_EFFECT_AMPLIFIER.
    val normalized = linkedMapOf<String, RegionEffectAction>()
    stored.orEmpty().forEach { effect ->
        if (effect == null) return@forEach
        val effectId = effect.effectId?.trim()?.lowercase(Locale.ROOT)?.takeIf(String::isNotEmpty)
            ?: return@forEach
        normalized[effectId] = RegionEffectAction(
            effectId = effectId,
            amplifier = (effect.amplifier ?: 0).coerceIn(0, RegionLimits.MAX_EFFECT_AMPLIFIER),
            showParticles = effect.showParticles ?: true,
            showIcon = effect.showIcon ?: true
        )
    }
    return normalized.values.take(RegionLimits.MAX_EFFECTS).toMutableList()
}

private fun normalizeAttributes(stored: List<StoredAttributeAction?>?): MutableList<RegionAttributeAction> {
    val normalized = linkedMapOf<String, RegionAttributeAction>()
    stored.orEmpty().forEach { attribute ->
        if (attribute == null) return@forEach
        val attributeId = attribute.attributeId?.trim()?.lowercase(Locale.ROOT)?.takeIf(String::isNotEmpty)
            ?: return@forEach
        val amount = attribute.amount ?: 0.0
        // NaN and infinite amounts drop the whole entry. Finite ones are clamped to plus or minus
        // MAX_ATTRIBUTE_ABS_VALUE, and a missing amount counts as 0.0.
        if (!amount.isFinite()) {
            return@forEach
        }
        normalized[attributeId] = RegionAttributeAction(
            attributeId = attributeId,
            amount = amount.coerceIn(-RegionLimits.MAX_ATTRIBUTE_ABS_VALUE, RegionLimits.MAX_ATTRIBUTE_ABS_VALUE),
            operation = attribute.operation ?: RegionAttributeOperation.ADD_VALUE
        )
    }
    // Like effects, attributes are deduplicated by id before MAX_ATTRIBUTES trims the list.
    return normalized.values.take(RegionLimits.MAX_ATTRIBUTES).toMutableList()
}

/**
 * Every flag defaults to true when the block or field is missing, so region entry and exit are not
 * restricted by default.
 */
private fun StoredAccessSettings?.toAccessSettings(): RegionAccessSettings {
    return RegionAccessSettings(
        entryAllowed = this?.entryAllowed ?: true,
        exitAllowed = this?.exitAllowed ?: true,
        ownersBypass = this?.ownersBypass ?: true,
        membersBypass = this?.membersBypass ?: true,
        entryDenyMessage = this?.entryDenyMessage.cleanMessage(),
        exitDenyMessage = this?.exitDenyMessage.cleanMessage()
    )
}

private fun List<String>?.parseUuids(): MutableSet<UUID> =
    orEmpty().mapNotNull { value -> runCatching { UUID.fromString(value.trim()) }.getOrNull() }.toMutableSet()

/**
 * Values longer than MAX_EXCEPTION_LENGTH are dropped, not shortened. Duplicates are removed
 * before MAX_EXCEPTIONS_PER_LIST is applied, so the cap counts distinct values.
 */
private fun List<String>?.normalizeValues(): MutableSet<String> =
    orEmpty().mapNotNull { value -> value.trim().lowercase(Locale.ROOT).takeIf { current ->
        current.isNotEmpty() && current.length <= RegionLimits.MAX_EXCEPTION_LENGTH
    } }.distinct().take(RegionLimits.MAX_EXCEPTIONS_PER_LIST).toMutableSet()

/**
 * Null and whitespace-only messages become null. Other messages are trimmed first and then cut to
 * MAX_MESSAGE_LENGTH.
 */
private fun String?.cleanMessage(): String? = this?.trim()?.take(RegionLimits.MAX_MESSAGE_LENGTH)?.takeIf(String::isNotEmpty)
