/*
 * Applies a region check to method_9548 on class_2334, and RegionProtectionService.canUsePortal
 * decides for server players whether the call goes on. A refusal cancels at the head, so nothing
 * in the target body runs for that call.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2334;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2334.class)
public class EndPortalBlockMixin {
    /**
     * Same world and entity filters as the pressure-plate hook, but a refusal here only cancels:
     * canUsePortal has already sent the deny message.
     */
    @Inject(method = "method_9548", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectEndPortal(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, CallbackInfo ci) {
        // Only a class_3218 world is checked, because canUsePortal is handed the cast world; other
        // worlds fall through to the normal code.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (!(entity instanceof class_3222 player)) {
            return;
        }
        // A true result returns without touching ci, so the target runs unchanged. The check
        // repeats on every call, not only the first.
        if (!RegionProtectionService.INSTANCE.canUsePortal(player, serverWorld, pos)) {
            ci.cancel();
        }
    }
}
