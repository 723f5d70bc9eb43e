/*
 * Builds a tagged selection wand item and hooks the block attack and block use events. A permitted
 * player holding the wand sets selection corners with them. create writes a boolean flag into the
 * stack, and isWand recognises a wand by its item type plus that flag, not by its name or lore.
 * register attaches both handlers. Each handler passes the clicked block to RegionSelectionManager
 * and reports the selection size once both corners are set.
 */
package org.rensalix.shadowguard.selection

import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2487
import net.minecraft.class_2583
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3965
import net.minecraft.class_9279
import net.minecraft.class_9290
import net.minecraft.class_9334
import org.rensalix.shadowguard.manager.RegionSelectionManager
import org.rensalix.shadowguard.utils.CustomColorParser
import org.rensalix.shadowguard.utils.PermissionsSystem

object RegionWand {
    /**
     * Key of the boolean flag that marks a stack as a wand. create and isWand must use the same
     * key.
     */
    private const val WAND_TAG = "shadowguard:is_region_wand"
    /**
     * A single permission checker shared by both event handlers.
     */
    private val permissions = PermissionsSystem()

    fun create(): class_1799 {
        val wand = class_1799(class_1802.field_8406)
        val nbt = class_2487().apply {
            method_10556(WAND_TAG, true)
        }

        // Attaches the flag compound to the stack under the component key that isWand reads back.
        wand.method_57379(class_9334.field_49628, class_9279.method_57456(nbt))
        wand.method_57379(class_9334.field_49631, CustomColorParser.processAllFormats("&5&lShadowGuard Wand")
            .method_10862(class_2583.field_24360.method_10978(false)))
        // The two lore lines describe the click mapping that register implements: attack sets
        // position 1 and use sets position 2.
        wand.method_57379(
            class_9334.field_49632,
            class_9290(listOf(
                CustomColorParser.processAllFormats("&dLeft Click &8- &7Set Position 1")
                    .method_10862(class_2583.field_24360.method_10978(false)),
                CustomColorParser.processAllFormats("&dRight Click &8- &7Set Position 2")
                    .method_10862(class_2583.field_24360.method_10978(false))
            ))
        )
        wand.method_57379(class_9334.field_49641, true)
        return wand
    }

    fun isWand(stack: class_1799): Boolean {
        if (stack.method_7909() != class_1802.field_8406) return false
        // If the component is missing, the method returns false, so plain stacks of the same item
        // are not treated as wands.
        val nbt = stack.method_57824(class_9334.field_49628)?.method_57461() ?: return false
        return nbt.method_10577(WAND_TAG)
    }

    fun register() {
        AttackBlockCallback.EVENT.register { player: class_1657, world: class_1937, hand: class_1268, pos: class_2338, _: class_2350 ->
            if (world is class_3218 && player is class_3222 && hand == class_1268.field_5808) {
                val stack = player.method_5998(hand)
                if (!isWand(stack)) return@register class_1269.field_5811

                // Permission is checked before the selection changes. A denied player keeps the
                // stored corners and gets a different result value from the one returned on
                // success.
                if (!permissions.hasPermissionOrOp(player.method_5671(), "shadowguard.selection")) {
                    player.method_7353(CustomColorParser.processAllFormats("&5&lShadowGuard &8» &cYou do not have permission to use region selections."), true)
                    return@register class_1269.field_5814
                }

                // The manager returns the updated selection, which is passed on for the completion
                // message.
                val selection = RegionSelectionManager.setPos1(player, pos)
                player.method_7353(CustomColorParser.processAllFormats("&5&lShadowGuard &8» &7Position 1 set to &d${pos.method_10263()}, ${pos.method_10264()}, ${pos.method_10260()}"), false)
                sendSelectionStatus(player, selection)
                return@register class_1269.field_5812
            }
            class_1269.field_5811
        }

        UseBlockCallback.EVENT.register { player: class_1657, world: class_1937, hand: class_1268, hitResult: class_3965 ->
            if (world is class_3218 && player is class_3222 && hand == class_1268.field_5808) {
                val stack = player.method_5998(hand)
                if (!isWand(stack)) return@register class_1269.field_5811

                if (!permissions.hasPermissionOrOp(player.method_5671(), "shadowguard.selection")) {
                    player.method_7353(CustomColorParser.processAllFormats("&5&lShadowGuard &8» &cYou do not have permission to use region selections."), true)
                    return@register class_1269.field_5814
                }

                // The corner comes from the hit result's block position, unlike the attack
                // handler, which receives the position directly.
                val pos = hitResult.method_17777()
                val selection = RegionSelectionManager.setPos2(player, pos)
                player.method_7353(CustomColorParser.processAllFormats("&5&lShadowGuard &8» &7Position 2 set to &d${pos.method_10263()}, ${pos.method_10264()}, ${pos.method_10260()}"), false)
                sendSelectionStatus(player, selection)
                return@register class_1269.field_5812
            }
            class_1269.field_5811
        }
    }

    private fun sendSelectionStatus(player: class_3222, selection: RegionSelection) {
        // Sends nothing until the world and both corners are set. This check also keeps the size
        // methods from throwing on a missing corner.
        if (!selection.isComplete()) return
        player.method_7353(
            CustomColorParser.processAllFormats(
                "&5&lShadowGuard &8» &aSelection complete &8(&7${selection.sizeX()} x ${selection.sizeY()} x ${selection.sizeZ()}&8)"
            ),
            false
        )
    }
}
