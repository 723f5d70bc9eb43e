/*
 * Holds a button action's type, command and run-as target, each with a default.
 */
package org.rensalix.shadowguard.gui

data class GuiButtonActionCfg(
    var type: String = "none",
    var command: String = "",
    var runAs: String = "player"
)
