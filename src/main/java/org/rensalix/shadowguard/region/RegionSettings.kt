/*
 * Holds one region's editable settings: optional enter and leave messages, separate command lists
 * for entering and leaving, effect and attribute actions, and access settings.
 */
package org.rensalix.shadowguard.region

data class RegionSettings(
    var enterMessage: String? = null,
    var leaveMessage: String? = null,
    var enterCommands: MutableList<RegionCommandAction> = mutableListOf(),
    var leaveCommands: MutableList<RegionCommandAction> = mutableListOf(),
    var effects: MutableList<RegionEffectAction> = mutableListOf(),
    var attributes: MutableList<RegionAttributeAction> = mutableListOf(),
    var access: RegionAccessSettings = RegionAccessSettings()
)
