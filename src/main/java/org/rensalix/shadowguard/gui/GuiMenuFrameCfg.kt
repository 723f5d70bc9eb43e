package org.rensalix.shadowguard.gui

/**
 * Menüframe (Layout + Buttons).
 */
data class GuiMenuFrameCfg(
    var title: String = "&8Menu",
    var size: Int = 27,

    /** Sounds für diese Menüdatei */
    var sounds: GuiSoundsCfg = GuiSoundsCfg(),

    var fillers: List<GuiFillerCfg> = emptyList(),
    var buttons: List<GuiButtonCfg> = emptyList()
)
