/*
 * Pairs a flag's state with its exceptions, and either may be null.
 */
package org.rensalix.shadowguard.data

import org.rensalix.shadowguard.protection.RegionFlagState

data class StoredFlagRule(
    var state: RegionFlagState? = null,
    var exceptions: StoredFlagExceptions? = null
)
