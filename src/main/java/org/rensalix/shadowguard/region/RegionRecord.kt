/*
 * Holds one cuboid region: its world, inclusive block bounds, priority, owners, members, flag
 * rules keyed by flag id, and timestamps. Containment and overlap tests match nothing while a
 * region is disabled. setFlag and removeFlag call touch to refresh updatedAt, but direct edits to
 * the mutable fields leave it unchanged.
 */
package org.rensalix.shadowguard.region

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import org.rensalix.shadowguard.protection.RegionFlag
import org.rensalix.shadowguard.protection.RegionFlagRule
import org.rensalix.shadowguard.protection.RegionFlagState

data class RegionRecord(
    val id: String,
    var displayName: String = id,
    var worldId: String,
    var minX: Int,
    var minY: Int,
    var minZ: Int,
    var maxX: Int,
    var maxY: Int,
    var maxZ: Int,
    var priority: Int = 0,
    var enabled: Boolean = true,
    var owners: MutableSet<UUID> = LinkedHashSet(),
    var members: MutableSet<UUID> = LinkedHashSet(),
    var flags: MutableMap<String, RegionFlagRule> = LinkedHashMap(),
    var settings: RegionSettings = RegionSettings(),
    val createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * Bounds are inclusive, so minX 5 and maxX 9 give a size of 5.
     */
    fun sizeX(): Int = maxX - minX + 1
    fun sizeY(): Int = maxY - minY + 1
    fun sizeZ(): Int = maxZ - minZ + 1

    /**
     * Each size is widened to Long before multiplying, so a product past the Int range, such as
     * 2000 × 2000 × 2000, does not wrap.
     */
    fun volume(): Long = sizeX().toLong() * sizeY().toLong() * sizeZ().toLong()

    fun contains(worldId: String, x: Int, y: Int, z: Int): Boolean {
        if (!enabled || this.worldId != worldId) {
            return false
        }
        return x in minX..maxX && y in minY..maxY && z in minZ..maxZ
    }

    fun intersects(other: RegionRecord): Boolean {
        if (!enabled || !other.enabled || worldId != other.worldId) {
            return false
        }
        // Comparisons are inclusive, so regions that share only a face still intersect: maxX 10
        // against other.minX 10 passes.
        return minX <= other.maxX &&
            maxX >= other.minX &&
            minY <= other.maxY &&
            maxY >= other.minY &&
            minZ <= other.maxZ &&
            maxZ >= other.minZ
    }

    /**
     * floorDiv rounds toward negative infinity, so block -1 falls in chunk -1, where plain
     * division would give chunk 0, and block -17 in chunk -2.
     */
    fun chunkMinX(): Int = Math.floorDiv(minX, 16)

    fun chunkMinZ(): Int = Math.floorDiv(minZ, 16)

    fun chunkMaxX(): Int = Math.floorDiv(maxX, 16)

    fun chunkMaxZ(): Int = Math.floorDiv(maxZ, 16)

    fun flagRule(flag: RegionFlag): RegionFlagRule {
        // Stores a new empty rule when none exists, so even a read through this method adds an
        // entry.
        return flags.getOrPut(flag.id) { RegionFlagRule() }
    }

    fun flagState(flag: RegionFlag): RegionFlagState {
        return flags[flag.id]?.state ?: RegionFlagState.UNSET
    }

    fun hasFlag(flag: RegionFlag): Boolean {
        return flagState(flag) != RegionFlagState.UNSET
    }

    fun setFlag(flag: RegionFlag, state: RegionFlagState) {
        // A rule that still has exceptions is kept with state UNSET so the exceptions survive.
        // With no rule at all, the early return skips touch.
        if (state == RegionFlagState.UNSET) {
            val rule = flags[flag.id] ?: return
            rule.state = RegionFlagState.UNSET
            if (rule.exceptions.isEmpty()) {
                flags.remove(flag.id)
            }
        } else {
            flagRule(flag).state = state
        }
        touch()
    }

    fun removeFlag(flag: RegionFlag) {
        // Drops the exceptions as well, and calls touch even when no rule existed.
        flags.remove(flag.id)
        touch()
    }

    fun touch() {
        updatedAt = System.currentTimeMillis()
    }
}
