/*
 * Puts four head-of-method region checks on class_1309. method_5747 returns false for a server
 * player refused by canTakeFallDamage. method_5643 returns false for any class_1309 refused by
 * canTakeDamage for the given source. method_16077 and method_23883 are cancelled when
 * canEntityDropLoot or canEntityDropExperience refuses the entity. A refusal skips the whole
 * target body, and an allowed call is left alone.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @Inject(method = "method_5747", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectFallDamage(float fallDistance, float damageMultiplier, class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Only class_3222 instances are checked here; every other class_1309 keeps its normal
        // result.
        if (self instanceof class_3222 player) {
            if (!RegionProtectionService.INSTANCE.canTakeFallDamage(player)) {
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Unlike the fall check, this runs for every class_1309, not just players, and the damage
        // source is passed along with the entity.
        if (!RegionProtectionService.INSTANCE.canTakeDamage(self, source)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_16077(Lnet/minecraft/class_1282;Z)V", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectEntityDrops(class_1282 source, boolean causedByPlayer, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!RegionProtectionService.INSTANCE.canEntityDropLoot(self)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_23883(Lnet/minecraft/class_1297;)V", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectExperienceDrops(class_1297 attacker, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!RegionProtectionService.INSTANCE.canEntityDropExperience(self)) {
            ci.cancel();
        }
    }
}
