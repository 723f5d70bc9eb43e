/*
 * Gates method_9548 on class_2231 for server players. When RegionProtectionService.canUseBlock
 * refuses the USE_PRESSURE_PLATES flag at that position and state, the player gets deny feedback
 * and the call is cancelled at its head.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2231;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.rensalix.shadowguard.protection.RegionFlag;
import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2231.class)
public abstract class AbstractPressurePlateBlockMixin {
    @Inject(method = "method_9548", at = @At("HEAD"), cancellable = true)
    private void protectPressurePlate(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, CallbackInfo ci) {
        // Non-server worlds and any entity that is not a class_3222 return early, so the check
        // never blocks them and the original code runs.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (!(entity instanceof class_3222 player)) {
            return;
        }
        if (!RegionProtectionService.INSTANCE.canUseBlock(player, serverWorld, pos, state, RegionFlag.USE_PRESSURE_PLATES)) {
            // Unlike the portal hooks, this hook sends the deny feedback itself before cancelling.
            RegionProtectionService.INSTANCE.deny(player);
            ci.cancel();
        }
    }
}
