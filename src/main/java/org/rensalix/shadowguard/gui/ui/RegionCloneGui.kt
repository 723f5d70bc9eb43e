/*
 * Lets a player with region edit permission pick an id for a copy of an existing region through an
 * anvil text prompt. open loads the source region, fills the field with its id plus "_copy", and
 * passes validation, submit and cancel callbacks to AnvilTextInputGui. On submit, the CloneResult
 * picks the next screen: the new region's editor on success, this same prompt again for a taken or
 * rejected id, or the region list if the source is gone. Cancelling returns to the source region's
 * editor.
 */
package org.rensalix.shadowguard.gui.ui

import net.minecraft.class_3222
import org.rensalix.shadowguard.gui.AnvilTextInputGui
import org.rensalix.shadowguard.gui.GuiMenuUtils
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.utils.CustomColorParser

object RegionCloneGui {
    fun open(player: class_3222, regionId: String) {
        // Permission is checked here and again inside onSubmit, because the player may lose it
        // while the anvil is open.
        if (!GuiMenuUtils.requirePermissionOrOp(player, "shadowguard.region.edit")) {
            return
        }

        // If the id no longer resolves, nothing opens and the player gets no message.
        val region = RegionManager.get(regionId) ?: return
        // For a source id "spawn", the field starts as "spawn_copy". A source id longer than 59
        // characters gives a suggestion over 64 characters, which the validator rejects until the
        // player shortens it.
        val suggested = "${region.id}_copy"

        val hintLore = listOf(
            "&7s\u1d0f\u1d1c\u0280\u1d04\u1d07: &d${region.id}",
            "",
            "&7\u1d00\u029f\u029f\u1d0f\u1d21\u1d07\u1d05:",
            "&fA-Z 0-9 _ -"
        )

        val confirmLore = listOf(
            "&7\u0274\u1d07\u1d21 \u026a\u1d05: &f%input%",
            "",
            "&7\u1d1b\u029c\u1d07 \u1d04\u029f\u1d0f\u0274\u1d07\u1d05 \u0280\u1d07\u0262\u026a\u1d0f\u0274 s\u1d1b\u1d00\u0280\u1d1bs",
            "&c\u1d05\u026as\u1d00\u0299\u029f\u1d07\u1d05 &7\ua730\u1d0f\u0280 s\u1d00\ua730\u1d07\u1d1b\u028f.",
            "",
            "&eClick to clone."
        )

        // Accepts 1 to 64 ASCII letters, digits, underscores or hyphens once surrounding
        // whitespace is trimmed. For example, " north-gate " passes, while "north gate" or an
        // empty field fails. onSubmit passes its input to RegionManager.clone without trimming it
        // here.
        fun validateId(input: String): Boolean {
            val trimmed = input.trim()
            return trimmed.isNotEmpty() && trimmed.length <= 64 && trimmed.matches(Regex("^[A-Za-z0-9_-]+$"))
        }

        AnvilTextInputGui.open(
            player = player,
            title = "&6Clone Region",
            initialText = suggested,
            hintName = "&e\u0274\u1d07\u1d21 \u0280\u1d07\u0262\u026a\u1d0f\u0274 \u026a\u1d05",
            hintLore = hintLore,
            confirmName = "&a&lClone Region",
            confirmLore = confirmLore,
            validator = { validateId(it) },
            onSubmit = { p, input ->
                if (GuiMenuUtils.requirePermissionOrOp(p, "shadowguard.region.edit")) {
                // This only runs while the permission still holds; otherwise the submit does
                // nothing further. RegionManager.clone alone decides which of the four CloneResult
                // branches runs.
                when (val result = RegionManager.clone(regionId, input)) {
                    is RegionManager.CloneResult.Success -> {
                        p.method_7353(
                            CustomColorParser.processAllFormats("&8[&5ShadowGuard&8] &8\u00bb &7\u0280\u1d07\u0262\u026a\u1d0f\u0274 \u1d04\u029f\u1d0f\u0274\u1d07\u1d05 \u1d00s &d${result.region.id}&7. &7\u1d1b\u029c\u1d07 \u1d04\u029f\u1d0f\u0274\u1d07 s\u1d1b\u1d00\u0280\u1d1bs &c\u1d05\u026as\u1d00\u0299\u029f\u1d07\u1d05&7."),
                            true
                        )
                        // The editor opens on the id of the returned region rather than on the
                        // typed input, so it follows whatever id clone stored.
                        RegionEditorGui.open(p, result.region.id)
                    }
                    RegionManager.CloneResult.AlreadyExists -> {
                        p.method_7353(
                            CustomColorParser.processAllFormats("&8[&5ShadowGuard&8] &8\u00bb &c\u1d00 \u0280\u1d07\u0262\u026a\u1d0f\u0274 \u1d21\u026a\u1d1b\u029c \u1d1b\u029c\u1d00\u1d1b \u026a\u1d05 \u1d00\u029f\u0280\u1d07\u1d00\u1d05\u028f \u1d07x\u026as\u1d1bs."),
                            true
                        )
                        // Calling open again repeats the permission check, the region lookup and
                        // the "_copy" suggestion, so the typed text is not kept.
                        open(p, regionId)
                    }
                    RegionManager.CloneResult.InvalidId -> {
                        p.method_7353(
                            CustomColorParser.processAllFormats("&8[&5ShadowGuard&8] &8\u00bb &c\u026a\u0274\u1d20\u1d00\u029f\u026a\u1d05 \u0280\u1d07\u0262\u026a\u1d0f\u0274 \u026a\u1d05."),
                            true
                        )
                        open(p, regionId)
                    }
                    RegionManager.CloneResult.SourceNotFound -> {
                        // With the source region gone there is no editor to return to, so the
                        // player lands on the region list with no message.
                        RegionsGui.open(p)
                    }
                }
                }
            },
            onCancel = { p -> RegionEditorGui.open(p, regionId) }
        )
    }
}
