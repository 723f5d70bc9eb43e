/*
 * Shared menu helpers: they round inventory sizes, check permissions, play configured sounds,
 * build filler and button items from config, find the button at a clicked slot, and run a button's
 * actions. Slots come from GuiSlotParser and stacks from GuiItemFactory, with placeholders applied
 * to both.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_3222
import net.minecraft.class_5250

import org.rensalix.shadowguard.utils.CustomColorParser
import org.rensalix.shadowguard.utils.PermissionsSystem
import org.rensalix.shadowguard.utils.SoundHelper

object GuiMenuUtils {
  private val permissions = PermissionsSystem()

  /**
   * Rounds up to the next multiple of 9, clamped to 9..54; e.g. 20 gives 27, 0 or less gives 9,
   * and 60 gives 54.
   */
  fun normalizeSize(size: Int): Int {
    return when {
      size <= 9 -> 9
      size <= 18 -> 18
      size <= 27 -> 27
      size <= 36 -> 36
      size <= 45 -> 45
      else -> 54
    }
  }

  fun title(raw: String): class_5250 = CustomColorParser.processAllFormats(raw)

  fun hasPermission(player: class_3222, permission: String?): Boolean {
    // A null or blank permission means no restriction, so PermissionsSystem is not asked.
    if (permission.isNullOrBlank()) return true
    val source = player.method_5671()
    return permissions.hasPermission(source, permission)
  }

  fun hasPermissionOrOp(player: class_3222, permission: String?): Boolean {
    if (permission.isNullOrBlank()) return true
    val source = player.method_5671()
    return permissions.hasPermissionOrOp(source, permission)
  }

  /**
   * On refusal it plays the deny sound from a fresh default GuiSoundsCfg, not the menu's own, and
   * sends the message before returning false.
   */
  fun requirePermissionOrOp(player: class_3222, permission: String): Boolean {
    if (hasPermissionOrOp(player, permission)) return true
    playDeny(player, GuiSoundsCfg())
    player.method_7353(CustomColorParser.processAllFormats("&5&lShadowGuard &8» " + "&cYou do not have permission to do that."), true)
    return false
  }

  fun playOpen(player: class_3222, sounds: GuiSoundsCfg) {
    if (!sounds.enabled) return
    SoundHelper.play(player, sounds.open)
  }

  fun playClose(player: class_3222, sounds: GuiSoundsCfg) {
    if (!sounds.enabled) return
    SoundHelper.play(player, sounds.close)
  }

  fun playClick(player: class_3222, sounds: GuiSoundsCfg, override: String? = null) {
    if (!sounds.enabled) return
    SoundHelper.play(player, override ?: sounds.click)
  }

  fun playDeny(player: class_3222, sounds: GuiSoundsCfg, override: String? = null) {
    if (!sounds.enabled) return
    SoundHelper.play(player, override ?: sounds.deny)
  }

  fun playButtonClick(player: class_3222, sounds: GuiSoundsCfg, button: GuiButtonCfg) {
    playClick(player, sounds, button.clickSound)
  }

  fun playButtonDeny(player: class_3222, sounds: GuiSoundsCfg, button: GuiButtonCfg) {
    playDeny(player, sounds, button.denySound)
  }

  /**
   * Builds one stack per parsed slot, so overlapping fillers yield several items for one slot.
   */
  fun fillerItems(
    player: class_3222,
    fillers: List<GuiFillerCfg>,
    size: Int,
    placeholders: Map<String, String> = emptyMap()
  ): List<GuiItem> {
    val out = mutableListOf<GuiItem>()
    for (filler in fillers) {
      val slots = GuiSlotParser.parse(filler.slots, size)
      for (slot in slots) {
        out.add(GuiItem(GuiItemFactory.fromCfg(player, filler.item, placeholders), slot, filler.id))
      }
    }
    return out
  }

  fun buttonItems(
    player: class_3222,
    button: GuiButtonCfg,
    size: Int,
    placeholders: Map<String, String> = emptyMap(),
    enabled: Boolean = true
  ): List<GuiItem> {
    // The elvis belongs to the else branch: a disabled button uses disabledItem, or its normal
    // item when that is null.
    val itemCfg = if (enabled) button.item else button.disabledItem ?: button.item
    val slots = GuiSlotParser.buttonSlots(button, size)
    return slots.map { slot ->
      GuiItem(GuiItemFactory.fromCfg(player, itemCfg, placeholders), slot, button.id)
    }
  }

  fun buttonBySlot(buttons: List<GuiButtonCfg>, size: Int, slot: Int): GuiButtonCfg? {
    // The first button in list order wins, so earlier buttons shadow later ones on shared slots.
    return buttons.firstOrNull { slot in GuiSlotParser.buttonSlots(it, size) }
  }

  fun executeActions(
    player: class_3222,
    actions: List<GuiButtonActionCfg>,
    placeholders: Map<String, String> = emptyMap(),
    onBack: (() -> Unit)? = null
  ) {
    for (action in actions) {
      // Types match case-insensitively and unknown ones are ignored; actions run in list order, so
      // a command after "close" still runs.
      when (action.type.lowercase()) {
        "none" -> {}
        "close" -> player.method_7346()
        "back" -> onBack?.invoke()
        "command" -> {
          val raw = GuiPlaceholders.apply(action.command, placeholders)
          // Placeholders are applied before the leading slash is removed, and a command left blank
          // is skipped.
          val command = raw.removePrefix("/")
          if (command.isBlank()) continue
          // "console" dispatches with a source taken from the server object; any other value uses
          // the player's source.
          when (action.runAs.lowercase()) {
            "console" -> player.field_13995.method_3734().method_44252(player.field_13995.method_3739(), command)
            else -> player.field_13995.method_3734().method_44252(player.method_5671(), command)
          }
        }
      }
    }
  }
}
