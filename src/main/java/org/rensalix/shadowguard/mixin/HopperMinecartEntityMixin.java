/*
 * Makes method_7574 of class_1700 return false at its head when canHopperMinecartOperate refuses
 * the cart's world and block position, skipping the rest of the method.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1700;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1700.class)
public class HopperMinecartEntityMixin {
    @Inject(method = "method_7574", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectHopperMinecart(CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object lets the mixin call the target instance's own methods.
        class_1700 self = (class_1700) (Object) this;
        if (!RegionProtectionService.INSTANCE.canHopperMinecartOperate(self.method_37908(), self.method_24515())) {
            cir.setReturnValue(false);
        }
    }
}
