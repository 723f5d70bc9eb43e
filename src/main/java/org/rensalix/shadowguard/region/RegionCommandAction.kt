package org.rensalix.shadowguard.region

// Region-level action that holds a command to run on a trigger.
data class RegionCommandAction(
    var command: String,
    var runAs: RegionCommandRunAs = RegionCommandRunAs.CONSOLE,
)
