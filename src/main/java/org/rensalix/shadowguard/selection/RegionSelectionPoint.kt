package org.rensalix.shadowguard.selection

/** One corner of a selection, in block coordinates. */
data class RegionSelectionPoint(val x: Int, val y: Int, val z: Int)
