/*
 * Adds two region checks to class_1542. method_5694 is cancelled at its head, with deny feedback,
 * when a server player is refused PICKUP_ITEMS for the item's block position and stack. At the
 * head of each method_5773 call, field_7204 is held back when canItemDespawn refuses.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.rensalix.shadowguard.protection.RegionFlag;
import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
    @Shadow private int field_7204;

    @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
    private void protectPickup(class_1657 playerEntity, CallbackInfo ci) {
        if (!(playerEntity instanceof class_3222 player)) {
            return;
        }
        class_3218 world = player.method_51469();
        class_1542 itemEntity = (class_1542) (Object) this;
        if (!RegionProtectionService.INSTANCE.canUseItem(player, world, itemEntity.method_24515(), itemEntity.method_6983(), RegionFlag.PICKUP_ITEMS)) {
            RegionProtectionService.INSTANCE.deny(player);
            ci.cancel();
        }
    }

    // Holds the item's age just below the despawn threshold while despawning is blocked.
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void shadowguard$protectItemDespawn(CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        if (this.field_7204 >= 5999 && !RegionProtectionService.INSTANCE.canItemDespawn(self)) {
            // Example: a field_7204 of 5999 or more is set to 5998. If the call then adds one, the
            // counter reaches 5999 and is pulled back again on the next call. Below 5999 nothing
            // changes.
            this.field_7204 = 5998;
        }
    }
}
