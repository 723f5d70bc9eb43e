/*
 * Manages region records on top of RegionStore by creating, redefining, cloning, looking up and
 * deleting them. Expected failures come back as sealed result values rather than exceptions. Every
 * write puts the record into RegionStore and then passes it to RegionIndexManager.index, so the
 * index follows the stored bounds. Deletion removes from the store first and clears the index and
 * the bypass, presence and access-control state only when a record was actually removed.
 */
package org.rensalix.shadowguard.manager

import java.util.Locale
import org.rensalix.shadowguard.data.RegionStore
import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.selection.RegionSelection

object RegionManager {

    /**
     * Upper bound on id length, checked after trimming and lowercasing, so surrounding whitespace
     * does not count toward it.
     */
    private const val MAX_ID_LENGTH = 64

    /**
     * Accepts only lowercase ASCII letters, digits, underscores and hyphens; for example " Spawn_1
     * " normalizes to "spawn_1" and passes, while "spawn area" fails on the space.
     */
    private val idPattern = Regex("^[a-z0-9_-]+$")

    /**
     * Create outcomes, checked in this order: incomplete selection, then invalid id, then an id
     * already in use.
     */
    sealed interface CreateResult {

        data class Success(
            val region: RegionRecord
        ) : CreateResult

        data object IncompleteSelection
            : CreateResult

        data object InvalidId
            : CreateResult

        data object AlreadyExists
            : CreateResult
    }

    sealed interface RedefineResult {

        data class Success(
            val region: RegionRecord
        ) : RedefineResult

        data object IncompleteSelection
            : RedefineResult

        data object NotFound
            : RedefineResult
    }

    sealed interface CloneResult {

        data class Success(
            val region: RegionRecord
        ) : CloneResult

        data object SourceNotFound
            : CloneResult

        data object InvalidId
            : CloneResult

        data object AlreadyExists
            : CloneResult
    }

    /**
     * Updates an existing region's world and bounds in place; the id is looked up exactly as
     * given, without normalizeId.
     */
    fun redefine(
        id: String,
        selection: RegionSelection
    ): RedefineResult {

        // The selection is checked before the lookup, so an incomplete selection is reported even
        // for an unknown id.
        if (!selection.isComplete()) {
            return RedefineResult.IncompleteSelection
        }

        val region = get(id)
            ?: return RedefineResult.NotFound

        // requireNotNull throws IllegalArgumentException if a complete selection still carries no
        // world id.
        region.worldId = requireNotNull(selection.worldId)
        region.minX = selection.minX()
        region.minY = selection.minY()
        region.minZ = selection.minZ()
        region.maxX = selection.maxX()
        region.maxY = selection.maxY()
        region.maxZ = selection.maxZ()

        // save refreshes the timestamp through touch and reindexes the record, so lookups by
        // location see the new bounds.
        save(region)

        return RedefineResult.Success(region)
    }

    fun create(
        id: String,
        selection: RegionSelection
    ): CreateResult {

        if (!selection.isComplete()) {
            return CreateResult.IncompleteSelection
        }

        val normalizedId = normalizeId(id)

        if (!isValidId(normalizedId)) {
            return CreateResult.InvalidId
        }

        // The existence check uses the normalized id, so "Spawn" and "spawn" count as the same
        // region.
        if (RegionStore.exists(normalizedId)) {
            return CreateResult.AlreadyExists
        }

        val region = RegionRecord(
            id = normalizedId,
            displayName = normalizedId,
            worldId = requireNotNull(selection.worldId),
            minX = selection.minX(),
            minY = selection.minY(),
            minZ = selection.minZ(),
            maxX = selection.maxX(),
            maxY = selection.maxY(),
            maxZ = selection.maxZ()
        )

        // New records are stored and indexed directly without touch; their timestamps are whatever
        // RegionRecord sets on construction.
        RegionStore.put(region)
        RegionIndexManager.index(region)

        return CreateResult.Success(region)
    }

    fun clone(
        sourceId: String,
        newId: String
    ): CloneResult {

        // The source is resolved first and by its raw id, so a missing source is reported even
        // when the new id is also invalid.
        val source = get(sourceId) ?: return CloneResult.SourceNotFound

        val normalizedId = newId
            .trim()
            .lowercase()

        // Kotlin's lowercase() is locale-independent, so this check matches normalizeId followed
        // by isValidId.
        if (normalizedId.isEmpty() || normalizedId.length > MAX_ID_LENGTH || !idPattern.matches(normalizedId)) {
            return CloneResult.InvalidId
        }

        if (RegionStore.exists(normalizedId)) {
            return CloneResult.AlreadyExists
        }

        // Mutable collections are copied so the clone shares no state with the source.
        val clone = source.copy(
            id = normalizedId,
            displayName = normalizedId,
            enabled = false,

            owners = source.owners.toMutableSet(),
            members = source.members.toMutableSet(),
            flags = source.flags.mapValuesTo(mutableMapOf()) { (_, rule) ->
                rule.copy(
                    exceptions = rule.exceptions.copy(
                        allowBlocks = rule.exceptions.allowBlocks.toMutableSet(),
                        denyBlocks = rule.exceptions.denyBlocks.toMutableSet(),
                        allowItems = rule.exceptions.allowItems.toMutableSet(),
                        denyItems = rule.exceptions.denyItems.toMutableSet(),
                        allowEntities = rule.exceptions.allowEntities.toMutableSet(),
                        denyEntities = rule.exceptions.denyEntities.toMutableSet()
                    )
                )
            },

            settings = source.settings.copy(
                enterCommands = source.settings.enterCommands
                    .map { it.copy() }
                    .toMutableList(),
                leaveCommands = source.settings.leaveCommands
                    .map { it.copy() }
                    .toMutableList(),
                effects = source.settings.effects
                    .map { it.copy() }
                    .toMutableList(),
                attributes = source.settings.attributes
                    .map { it.copy() }
                    .toMutableList(),
                access = source.settings.access.copy()
            ),

            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )

        // The clone starts disabled and gets fresh creation and update times, then is stored and
        // indexed like a new region.
        RegionStore.put(clone)
        RegionIndexManager.index(clone)

        return CloneResult.Success(clone)
    }

    fun get(id: String): RegionRecord? =
        RegionStore.get(id)

    fun exists(id: String): Boolean =
        RegionStore.exists(id)

    fun all(): List<RegionRecord> =
        RegionStore.all()

    fun all(worldId: String): List<RegionRecord> =
        RegionStore.all(worldId)

    fun delete(id: String): RegionRecord? {

        // An unknown id returns null and leaves the other managers untouched.
        val removed = RegionStore.remove(id)
            ?: return null

        RegionIndexManager.remove(removed.id)
        RegionBypassManager.clearRegion(removed.id)
        RegionPresenceManager.removeRegion(removed.id)
        RegionAccessControlManager.removeRegion(removed.id)

        return removed
    }

    fun save(region: RegionRecord) {
        region.touch()
        RegionStore.put(region)
        RegionIndexManager.index(region)
    }

    /**
     * Only regions in the same world are compared, and the region itself is excluded by id, so a
     * stored region never reports itself.
     */
    fun intersections(region: RegionRecord): List<RegionRecord> {
        return RegionStore.all(region.worldId)
            .filter { existing ->
                existing.id != region.id &&
                        existing.intersects(region)
            }
    }

    /**
     * Locale.ROOT keeps lowercasing the same under any default locale.
     */
    fun normalizeId(id: String): String =
        id.trim().lowercase(Locale.ROOT)

    fun isValidId(id: String): Boolean {

        if (id.isEmpty() || id.length > MAX_ID_LENGTH) {
            return false
        }

        return idPattern.matches(id)
    }
}
