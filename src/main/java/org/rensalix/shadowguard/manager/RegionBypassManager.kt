/*
 * Tracks, per player UUID, which region ids that player bypasses, matching ids case-insensitively
 * through a lowercased key. toggle adds or removes one id, and the clear methods drop one player,
 * everyone, or one region across all players.
 */
package org.rensalix.shadowguard.manager

import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object RegionBypassManager {

    private val bypasses = ConcurrentHashMap<UUID, MutableSet<String>>()

    fun isBypassing(uuid: UUID, regionId: String): Boolean {
        val set = bypasses[uuid] ?: return false
        return set.contains(key(regionId))
    }

    fun toggle(uuid: UUID, regionId: String): Boolean {
        val set = bypasses.computeIfAbsent(uuid) { ConcurrentHashMap.newKeySet() }
        val id = key(regionId)

        return if (set.remove(id)) {
            // Drops the player's entry once its last id is removed, so empty sets do not stay in
            // the map.
            if (set.isEmpty()) bypasses.remove(uuid)
            false
        } else {
            set.add(id)
            true
        }
    }

    fun clear(uuid: UUID) {
        bypasses.remove(uuid)
    }

    fun clearAll() {
        bypasses.clear()
    }

    fun clearRegion(regionId: String) {
        val id = key(regionId)

        bypasses.forEach { (uuid, regions) ->
            regions.remove(id)

            if (regions.isEmpty()) {
                // The two-argument remove drops the entry only while it still maps to this same
                // set.
                bypasses.remove(uuid, regions)
            }
        }
    }

    private fun key(regionId: String): String {
        return regionId.lowercase(Locale.ROOT)
    }
}
