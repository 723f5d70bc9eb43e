/*
 * Menu sound ids; enabled false silences all, and null ids reach SoundHelper unchanged.
 */
package org.rensalix.shadowguard.gui

data class GuiSoundsCfg(
  var enabled: Boolean = true,

  var open: String? = "minecraft:ui.button.click",
  var close: String? = "minecraft:ui.button.click",

  var click: String? = "minecraft:ui.button.click",
  var deny: String? = "minecraft:block.note_block.bass"
)
