/*
 * Makes method_60770 of class_2423 return null at its head when canUsePortal refuses a server
 * player at the given position, so that call produces no class_5454.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2423;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2423.class)
public class NetherPortalBlockMixin {
    @Inject(method = "method_60770(Lnet/minecraft/class_3218;Lnet/minecraft/class_1297;Lnet/minecraft/class_2338;)Lnet/minecraft/class_5454;", at = @At("HEAD"), cancellable = true)
    private void shadowguard$protectNetherPortal(class_3218 world, class_1297 entity, class_2338 pos, CallbackInfoReturnable<class_5454> cir) {
        // Entities other than class_3222 are not checked and get the original result.
        if (!(entity instanceof class_3222 player)) {
            return;
        }
        if (!RegionProtectionService.INSTANCE.canUsePortal(player, world, pos)) {
            // Null is the refusal result here because the method returns an object, unlike the
            // boolean hooks that return false.
            cir.setReturnValue(null);
        }
    }
}
