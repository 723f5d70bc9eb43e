/*
 * Describes one GUI button as mutable settings with defaults: its slot or slot list, the item
 * shown, an optional permission and sounds, and its actions.
 */
package org.rensalix.shadowguard.gui

data class GuiButtonCfg(
    var id: String = "button",
    var slot: Int = 0,
    var slots: List<String> = emptyList(),
    var item: GuiItemCfg = GuiItemCfg(),
    var disabledItem: GuiItemCfg? = null,
    var requiresPermission: String? = null,
    var clickSound: String? = null,
    var denySound: String? = null,
    var closeOnClick: Boolean = false,
    var actions: List<GuiButtonActionCfg> = emptyList()
)
