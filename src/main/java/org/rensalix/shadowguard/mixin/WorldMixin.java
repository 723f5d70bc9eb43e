/*
 * Cancels block changes in class_1937 that a mob is responsible for when
 * RegionProtectionService.canMobGrief refuses the position. The mob is taken from
 * RegionProtectionContext.currentMob, which is set while a mob ticks. For method_30093 it is taken
 * from the breaking entity argument when that is a mob. A refusal makes the target method return
 * false at its head, so the change never runs. When no mob is found, the method runs unchanged.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.rensalix.shadowguard.protection.RegionProtectionContext;
import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class WorldMixin
{
    @Inject(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectMobBlockChange(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir)
    {
        class_1308 mob = RegionProtectionContext.INSTANCE.currentMob();
        // Outside a tracked mob tick there is no mob to hold responsible, so the change goes
        // ahead.
        if (mob == null)
        {
            return;
        }

        class_1937 world = (class_1937) (Object) this;
        if (!RegionProtectionService.INSTANCE.canMobGrief(world, pos, mob))
        {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_30093(Lnet/minecraft/class_2338;ZLnet/minecraft/class_1297;I)Z", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectMobBlockBreak(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir)
    {
        // Prefer the breaking entity itself, otherwise fall back to the mob currently being ticked
        class_1308 mob = breakingEntity instanceof class_1308 ? (class_1308) breakingEntity : RegionProtectionContext.INSTANCE.currentMob();

        if (mob == null)
        {
            return;
        }

        class_1937 world = (class_1937) (Object) this;
        if (!RegionProtectionService.INSTANCE.canMobGrief(world, pos, mob))
        {
            cir.setReturnValue(false);
        }
    }
}
