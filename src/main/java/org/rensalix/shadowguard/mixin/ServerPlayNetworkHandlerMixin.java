/*
 * Hooks the head of two packet handlers in class_3244 so that item drops a player requests can be
 * refused before they take effect. Each handler keeps only the actions that drop items and
 * resolves the stack that would leave. It passes that stack to shouldCancelDrop, which checks the
 * player's current position with RegionProtectionService and RegionFlag.DROP_ITEMS. A refusal
 * calls deny and cancels the rest of the handler.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2813;
import net.minecraft.class_2846;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.rensalix.shadowguard.protection.RegionFlag;
import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin
{
    @Inject(method = "method_12066", at = @At("HEAD"), cancellable = true)
    private void protectDropAction(class_2846 packet, CallbackInfo ci)
    {
        class_2846.class_2847 action = packet.method_12363();
        // Only the action constants field_12975 and field_12970 go on; any other action returns
        // with the packet untouched.
        if (action != class_2846.class_2847.field_12975 && action != class_2846.class_2847.field_12970)
        {
            return;
        }

        class_3222 player = ((class_3244) (Object) this).field_14140;
        // The stack checked is whatever method_6047 returns for the player, not a stack read from
        // the packet.
        if (shouldCancelDrop(player, player.method_6047()))
        {
            ci.cancel();
        }
    }

    @Inject(method = "method_12076", at = @At("HEAD"), cancellable = true)
    private void protectSlotThrow(class_2813 packet, CallbackInfo ci)
    {
        class_1713 action = packet.method_12195();
        int slotId = packet.method_12192();
        // A click or shift-click outside the screen (slot -999) drops the stack on the cursor.
        boolean outside = slotId == -999 && (action == class_1713.field_7790 || action == class_1713.field_7794);
        // Actions other than field_7795 pass only in the outside-click case, so ordinary slot
        // clicks never reach the region check.
        if (action != class_1713.field_7795 && !outside)
        {
            return;
        }

        class_3222 player = ((class_3244) (Object) this).field_14140;
        // Other slot ids outside the open handler's slot list, whether negative or too large, yield
        // the empty stack. The indexed lookup then cannot throw, and the drop is allowed.
        class_1799 stack = outside ? player.field_7512.method_34255() : slotId >= 0 && slotId < player.field_7512.field_7761.size() ? player.field_7512.method_7611(slotId).method_7677() : class_1799.field_8037;
        if (shouldCancelDrop(player, stack))
        {
            ci.cancel();
        }
    }

    @Unique
    private boolean shouldCancelDrop(class_3222 player, class_1799 stack)
    {
        // An empty stack drops nothing, so it returns before any region lookup or denial.
        if (stack.method_7960())
        {
            return false;
        }

        class_3218 world = player.method_51469();
        if (RegionProtectionService.INSTANCE.canUseItem(player, world, player.method_24515(), stack, RegionFlag.DROP_ITEMS))
        {
            return false;
        }

        // deny is reached only on the refusal path, once for each packet the caller then cancels.
        RegionProtectionService.INSTANCE.deny(player);
        return true;
    }
}
