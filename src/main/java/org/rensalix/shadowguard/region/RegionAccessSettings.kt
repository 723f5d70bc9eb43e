package org.rensalix.shadowguard.region

// Per-region entry/exit gate.
data class RegionAccessSettings(
    var entryAllowed: Boolean = true,
    var exitAllowed: Boolean = true,
    // Owners/members may bypass the denial.
    var ownersBypass: Boolean = true,
    var membersBypass: Boolean = true,
    // Custom message when entry is denied.
    var entryDenyMessage: String? = null,
    // Custom message when exit is denied.
    var exitDenyMessage: String? = null,
)
