/*
 * Holds a player's two-corner cuboid selection and derives its inclusive bounds, sizes and block
 * count. Setting a corner in a different world drops the other corner, so the two corners always
 * share worldId. The bound and size methods need both corners set.
 */
package org.rensalix.shadowguard.selection

import kotlin.math.max
import kotlin.math.min

data class RegionSelection(
    var worldId: String? = null,
    var pos1: RegionSelectionPoint? = null,
    var pos2: RegionSelectionPoint? = null
) {
    fun isComplete(): Boolean {
        return worldId != null && pos1 != null && pos2 != null
    }

    /**
     * Example: if pos2 is in world A and pos1 is then set in world B, pos2 is cleared and the
     * selection stays incomplete.
     */
    fun setPos1(worldId: String, x: Int, y: Int, z: Int) {
        if (this.worldId != null && this.worldId != worldId) {
            pos2 = null
        }
        this.worldId = worldId
        pos1 = RegionSelectionPoint(x, y, z)
    }

    fun setPos2(worldId: String, x: Int, y: Int, z: Int) {
        if (this.worldId != null && this.worldId != worldId) {
            pos1 = null
        }
        this.worldId = worldId
        pos2 = RegionSelectionPoint(x, y, z)
    }

    fun clear() {
        worldId = null
        pos1 = null
        pos2 = null
    }

    fun minX(): Int {
        // requireNotNull throws IllegalArgumentException when a corner is missing, so check
        // isComplete first.
        return min(requireNotNull(pos1).x, requireNotNull(pos2).x)
    }

    fun minY(): Int {
        return min(requireNotNull(pos1).y, requireNotNull(pos2).y)
    }

    fun minZ(): Int {
        return min(requireNotNull(pos1).z, requireNotNull(pos2).z)
    }

    fun maxX(): Int {
        return max(requireNotNull(pos1).x, requireNotNull(pos2).x)
    }

    fun maxY(): Int {
        return max(requireNotNull(pos1).y, requireNotNull(pos2).y)
    }

    fun maxZ(): Int {
        return max(requireNotNull(pos1).z, requireNotNull(pos2).z)
    }

    fun sizeX(): Int {
        // Both ends are counted: corners at x 2 and 5 give a size of 4.
        return maxX() - minX() + 1
    }

    fun sizeY(): Int {
        return maxY() - minY() + 1
    }

    fun sizeZ(): Int {
        return maxZ() - minZ() + 1
    }

    fun volume(): Long {
        // Converted to Long before multiplying so that large selections do not overflow Int.
        return sizeX().toLong() * sizeY() * sizeZ()
    }
}
