/*
 * Applies canFireSpread at three points of class_2358. The whole method_9588 is cancelled at its
 * head when its own position is refused, and method_10196 is cancelled when its target position is
 * refused. Inside method_9588, each method_8652 call is checked against the position it would
 * write. The redirect covers positions other than the ticked one, which the head check alone does
 * not look at.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2358.class)
public class FireBlockMixin {
    @Inject(method = "method_9588", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectFireTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        if (!RegionProtectionService.INSTANCE.canFireSpread(world, pos)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_10196", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectFireTarget(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int currentAge, CallbackInfo ci) {
        // method_10196 receives a class_1937, so non-server worlds skip the check, because
        // canFireSpread is given the cast class_3218.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (!RegionProtectionService.INSTANCE.canFireSpread(serverWorld, pos)) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "method_9588",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3218;method_8652(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)Z"
            )
    )
    private boolean shadowguard$protectFirePlacement(class_3218 world, class_2338 pos, class_2680 state, int flags) {
        if (!RegionProtectionService.INSTANCE.canFireSpread(world, pos)) {
            // Returning false reports the placement as not done to method_9588, and method_8652 is
            // never called.
            return false;
        }
        return world.method_8652(pos, state, flags);
    }
}
