package org.rensalix.shadowguard.region

// Who runs the region-level action.
enum class RegionCommandRunAs {
    /**
     * CONSOLE is the default runAs for RegionCommandAction.
     */
    CONSOLE,
    PLAYER,
}
