/*
 * Gates three static methods of class_2614 through RegionProtectionService. method_11246 is
 * checked by world and position, method_11241 by world and the class_2615 given, and method_11247
 * by the class_1263 and the class_1542 being taken. Each hook runs at the head, and a refusal
 * forces a false result, so the target body is skipped. An allowed call leaves the return value
 * unset, and the original code runs.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2614;
import net.minecraft.class_2615;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2614.class)
public class HopperBlockEntityMixin {
    /**
     * The target is static, so the injector is static too; it gets only the arguments and has no
     * instance to cast.
     */
    @Inject(
            method = "method_11246(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2614;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void shadowguard$protectPush(class_1937 world, class_2338 pos, class_2614 blockEntity, CallbackInfoReturnable<Boolean> cir) {
        if (!RegionProtectionService.INSTANCE.canHopperPush(world, pos)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "method_11241(Lnet/minecraft/class_1937;Lnet/minecraft/class_2615;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void shadowguard$protectPull(class_1937 world, class_2615 hopper, CallbackInfoReturnable<Boolean> cir) {
        if (!RegionProtectionService.INSTANCE.canHopperPull(world, hopper)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "method_11247(Lnet/minecraft/class_1263;Lnet/minecraft/class_1542;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void shadowguard$protectItemCollection(class_1263 inventory, class_1542 itemEntity, CallbackInfoReturnable<Boolean> cir) {
        // This check gets no world argument, only the inventory and the class_1542.
        if (!RegionProtectionService.INSTANCE.canHopperCollectItem(inventory, itemEntity)) {
            cir.setReturnValue(false);
        }
    }
}
