/*
 * Forces method_11481 of class_2665 to return false at its head when canPistonMove refuses the
 * world, position, direction and retract flag, skipping the rest of the method.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2665;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2665.class)
public class PistonBlockMixin {
    @Inject(method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectPistonMovement(class_1937 world, class_2338 pos, class_2350 direction, boolean retract, CallbackInfoReturnable<Boolean> cir) {
        // The retract flag goes to the service with the other arguments. An allowed call leaves
        // the return value unset and runs normally.
        if (!RegionProtectionService.INSTANCE.canPistonMove(world, pos, direction, retract)) {
            cir.setReturnValue(false);
        }
    }
}
