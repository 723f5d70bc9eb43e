/*
 * Blocks method_5980 of class_1308 at its head when canMobTarget refuses the new class_1309,
 * clearing the shadowed field_6199 before cancelling.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobEntityMixin {
    @Shadow private class_1309 field_6199;

    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectTargeting(class_1309 newTarget, CallbackInfo ci) {
        // A null argument passes straight through, so the original method still handles it.
        if (newTarget == null) {
            return;
        }
        class_1308 self = (class_1308) (Object) this;
        if (!RegionProtectionService.INSTANCE.canMobTarget(self, newTarget)) {
            // Cleared because the cancel alone would leave any earlier value in place after a
            // refused call.
            this.field_6199 = null;
            ci.cancel();
        }
    }
}
