/*
 * Cancels the five-argument method_15745 of class_3609 at its head when
 * RegionProtectionService.canFluidFlow refuses the position and direction, so that call does
 * nothing.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3609.class)
public class FlowableFluidMixin {
    /**
     * The full descriptor picks the overload that takes class_1936, class_2338, class_2680,
     * class_2350 and class_3610. The class_1936 is passed to the service as is, with no cast to a
     * server world as in other hooks.
     */
    @Inject(
            method = "method_15745(Lnet/minecraft/class_1936;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2350;Lnet/minecraft/class_3610;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void shadowguard$protectFluidFlow(class_1936 world, class_2338 pos, class_2680 state, class_2350 direction, class_3610 fluidState, CallbackInfo ci) {
        if (!RegionProtectionService.INSTANCE.canFluidFlow(world, pos, direction)) {
            ci.cancel();
        }
    }
}
