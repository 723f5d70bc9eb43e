/*
 * Applies region protection to method_8348 of class_1927 in two passes. At the head, the whole
 * call is cancelled if canExplosionAffect refuses the block holding the shadowed center
 * coordinates. At return, each position that canExplosionBlockDamage refuses is removed from the
 * list given by method_8346.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public class ExplosionMixin {
    @Shadow @Final private class_1937 field_9187;
    @Shadow @Final private double field_9195;
    @Shadow @Final private double field_9192;
    @Shadow @Final private double field_9189;

    @Inject(method = "method_8348", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectExplosionCenter(CallbackInfo ci) {
        // The three shadowed doubles field_9195, field_9192 and field_9189 are turned into one
        // block position for the center check.
        class_2338 pos = class_2338.method_49637(field_9195, field_9192, field_9189);
        if (!RegionProtectionService.INSTANCE.canExplosionAffect(field_9187, pos)) {
            ci.cancel();
        }
    }

    // Drops protected positions from the list of blocks the explosion will destroy.
    @Inject(method = "method_8348", at = @At("RETURN"))
    private void shadowguard$protectExplosionBlocks(CallbackInfo ci) {
        class_1927 self = (class_1927) (Object) this;
        // Filtering at RETURN checks the list after method_8348 has filled it, and the explosion
        // itself is passed along with each position.
        self.method_8346().removeIf(pos -> !RegionProtectionService.INSTANCE.canExplosionBlockDamage(field_9187, pos, self));
    }
}
