/*
 * Groups a region's enter and leave messages and command lists, along with its effect, attribute
 * and access settings, and any of them may be null.
 */
package org.rensalix.shadowguard.data

data class StoredRegionSettings(
    var enterMessage: String? = null,
    var leaveMessage: String? = null,
    var enterCommands: List<StoredCommandAction>? = null,
    var leaveCommands: List<StoredCommandAction>? = null,
    var effects: List<StoredEffectAction>? = null,
    var attributes: List<StoredAttributeAction>? = null,
    var access: StoredAccessSettings? = null
)
