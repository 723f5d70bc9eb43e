/*
 * Checks RegionProtectionService at the head of method_26199 on class_4970.class_4971 and cancels
 * the whole call when canNaturalBlockTick refuses the world, position and block state, so that
 * tick does nothing.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4970.class_4971.class)
public abstract class AbstractBlockStateMixin {
    @Inject(method = "method_26199", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectNaturalBlockTick(class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        // The state is read from the world at pos, not taken from the mixed-in instance.
        class_2680 state = world.method_8320(pos);
        if (!RegionProtectionService.INSTANCE.canNaturalBlockTick(world, pos, state)) {
            ci.cancel();
        }
    }
}
