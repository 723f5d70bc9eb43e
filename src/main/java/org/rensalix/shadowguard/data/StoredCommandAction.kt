/*
 * A command string paired with who runs it; both default to null.
 */
package org.rensalix.shadowguard.data

import org.rensalix.shadowguard.region.RegionCommandRunAs

data class StoredCommandAction(
    var command: String? = null,
    var runAs: RegionCommandRunAs? = null
)
