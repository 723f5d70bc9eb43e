/*
 * Stops server players from running method_9554 on class_2344 where RegionProtectionService.can
 * refuses them the TRAMPLE_CROPS flag, with deny feedback and a cancel at the head. The fall
 * distance is passed in but not consulted.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.rensalix.shadowguard.protection.RegionFlag;
import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2344.class)
public abstract class FarmlandBlockMixin {
    @Inject(method = "method_9554", at = @At("HEAD"), cancellable = true)
    private void protectTrample(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance, CallbackInfo ci) {
        // Non-server worlds and entities other than class_3222 return early, so the original code
        // runs for them unchecked.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (!(entity instanceof class_3222 player)) {
            return;
        }
        // Uses the generic flag check with no block state, unlike the pressure-plate hook's
        // canUseBlock.
        if (!RegionProtectionService.INSTANCE.can(player, serverWorld, pos, RegionFlag.TRAMPLE_CROPS)) {
            RegionProtectionService.INSTANCE.deny(player);
            ci.cancel();
        }
    }
}
