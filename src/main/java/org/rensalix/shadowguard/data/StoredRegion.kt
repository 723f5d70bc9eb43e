/*
 * Holds a region as stored: a box set by min and max coordinates in one world, with priority, an
 * enabled switch, owners, members, flag rules keyed by name, and settings.
 */
package org.rensalix.shadowguard.data

/**
 * Each property is a nullable var that defaults to null, so a no-argument constructor exists and
 * readers must handle missing values.
 */
data class StoredRegion(
    var id: String? = null,
    var displayName: String? = null,
    var worldId: String? = null,
    var minX: Int? = null,
    var minY: Int? = null,
    var minZ: Int? = null,
    var maxX: Int? = null,
    var maxY: Int? = null,
    var maxZ: Int? = null,
    var priority: Int? = null,
    var enabled: Boolean? = null,
    var owners: List<String>? = null,
    var members: List<String>? = null,
    var flags: Map<String, StoredFlagRule>? = null,
    var settings: StoredRegionSettings? = null,
    var createdAt: Long? = null,
    var updatedAt: Long? = null
)
