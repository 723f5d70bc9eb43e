/*
 * Filler settings: an id, an item defaulting to a gray stained glass pane, and slot strings.
 */
package org.rensalix.shadowguard.gui

data class GuiFillerCfg(
    var id: String = "filler",
    var item: GuiItemCfg = GuiItemCfg("minecraft:gray_stained_glass_pane", 0, " "),
    var slots: List<String> = emptyList()
)
