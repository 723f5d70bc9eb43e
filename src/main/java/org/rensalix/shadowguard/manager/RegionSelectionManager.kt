/*
 * Keeps one RegionSelection per UUID in a concurrent map and creates it on first write. The
 * class_3222 overloads get a UUID from method_5667 and hand off to the UUID versions. Entries stay
 * until clear or clearAll removes them.
 */
package org.rensalix.shadowguard.manager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_2338
import net.minecraft.class_3222

import org.rensalix.shadowguard.selection.RegionSelection

object RegionSelectionManager {
    private val selections = ConcurrentHashMap<UUID, RegionSelection>()

    /**
     * Returns null if nothing was set, and unlike getOrCreate it never adds an entry.
     */
    fun get(uuid: UUID): RegionSelection? = selections[uuid]
    fun get(player: class_3222): RegionSelection? = get(player.method_5667())

    /**
     * computeIfAbsent is atomic, so concurrent calls for one UUID share a single instance.
     */
    fun getOrCreate(uuid: UUID): RegionSelection =
        selections.computeIfAbsent(uuid) { RegionSelection() }

    fun getOrCreate(player: class_3222): RegionSelection =
        getOrCreate(player.method_5667())

    fun setPos1(player: class_3222, pos: class_2338): RegionSelection {
        val sel = getOrCreate(player)
        // The dimId string is passed with each corner, so the selection records it alongside the
        // coordinates.
        val dimId = player.method_51469().method_27983().method_29177().toString()
        sel.setPos1(dimId, pos.method_10263(), pos.method_10264(), pos.method_10260())
        return sel
    }

    fun setPos2(player: class_3222, pos: class_2338): RegionSelection {
        val sel = getOrCreate(player)
        val dimId = player.method_51469().method_27983().method_29177().toString()
        sel.setPos2(dimId, pos.method_10263(), pos.method_10264(), pos.method_10260())
        return sel
    }

    fun clear(uuid: UUID) {
        selections.remove(uuid)
    }

    fun clear(player: class_3222) {
        clear(player.method_5667())
    }

    fun clearAll() {
        selections.clear()
    }
}
