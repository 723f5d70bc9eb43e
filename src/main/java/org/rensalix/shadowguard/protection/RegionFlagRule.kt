/*
 * Pairs a flag state, UNSET by default, with its exceptions, empty by default.
 */
package org.rensalix.shadowguard.protection

data class RegionFlagRule(
    var state: RegionFlagState = RegionFlagState.UNSET,
    var exceptions: RegionFlagExceptions = RegionFlagExceptions()
)
