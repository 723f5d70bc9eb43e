package org.rensalix.shadowguard.gui

/**
 * Menu frame (layout + buttons).
 */
data class GuiMenuFrameCfg(
    var title: String = "&8Menu",
    var size: Int = 27,

    /** Sounds for this menu file */
    var sounds: GuiSoundsCfg = GuiSoundsCfg(),

    var fillers: List<GuiFillerCfg> = emptyList(),
    var buttons: List<GuiButtonCfg> = emptyList()
)
