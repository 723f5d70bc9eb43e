/*
 * Applies region rules to class_1308 entities in class_3218. Spawning through method_8649 is
 * refused by forcing a false return when canMobSpawn fails. Each mob's run through method_18762 is
 * wrapped by a push and a pop on RegionProtectionContext. The push at HEAD and the pop at RETURN
 * must pair up, so the same instanceof test guards both.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3218;

import org.rensalix.shadowguard.protection.RegionProtectionContext;
import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin
{
    @Inject(method = "method_8649", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectMobSpawning(class_1297 entity, CallbackInfoReturnable<Boolean> cir)
    {
        // Entities that are not class_1308 skip the check and are handled by the method as usual.
        if (!(entity instanceof class_1308))
        {
            return;
        }

        class_3218 world = (class_3218) (Object) this;
        if (!RegionProtectionService.INSTANCE.canMobSpawn(world, entity))
        {
            // setReturnValue cancels the rest of method_8649 and makes it report false.
            cir.setReturnValue(false);
        }
    }

    // Tracks the mob being ticked so block changes during its tick can be attributed to it
    @Inject(method = "method_18762", at = @At("HEAD"))
    private void shadowguard$beginMobTick(class_1297 entity, CallbackInfo ci)
    {
        if (entity instanceof class_1308 mob)
        {
            RegionProtectionContext.INSTANCE.push(mob);
        }
    }

    @Inject(method = "method_18762", at = @At("RETURN"))
    private void shadowguard$endMobTick(class_1297 entity, CallbackInfo ci)
    {
        if (entity instanceof class_1308)
        {
            RegionProtectionContext.INSTANCE.pop();
        }
    }
}
