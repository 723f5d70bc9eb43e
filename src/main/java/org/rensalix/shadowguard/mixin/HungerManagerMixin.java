/*
 * Freezes the three shadowed values of class_1702 across method_7588 when
 * RegionProtectionService.canLoseHunger refuses a server player. The HEAD hook saves them and sets
 * a flag, and the RETURN hook writes them back and clears the flag, so whatever the update changed
 * in between is undone. Separately, each method_6025 call inside method_7588 is dropped when
 * canNaturalRegenerate refuses, whatever the hunger flag says.
 */
package org.rensalix.shadowguard.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_3222;

import org.rensalix.shadowguard.protection.RegionProtectionService;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public abstract class HungerManagerMixin {
    @Shadow private int field_7756;
    @Shadow private float field_7753;
    @Shadow private float field_7752;

    /**
     * Set at HEAD and read at RETURN of the same call. It lives on the instance, so each
     * class_1702 keeps its own snapshot.
     */
    @Unique private boolean shadowguard$preventHungerLoss;
    @Unique private int shadowguard$foodLevel;
    @Unique private float shadowguard$saturation;
    @Unique private float shadowguard$exhaustion;

    // Snapshots the hunger values so they can be restored after the update.
    @Inject(method = "method_7588", at = @At("HEAD"))
    private void shadowguard$beforeUpdate(class_1657 player, CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            // Cleared here so the RETURN hook never restores values for a player that is not a
            // class_3222.
            this.shadowguard$preventHungerLoss = false;
            return;
        }
        this.shadowguard$preventHungerLoss = !RegionProtectionService.INSTANCE.canLoseHunger(serverPlayer);
        if (!this.shadowguard$preventHungerLoss) {
            return;
        }
        this.shadowguard$foodLevel = this.field_7756;
        this.shadowguard$saturation = this.field_7753;
        this.shadowguard$exhaustion = this.field_7752;
    }

    @Inject(method = "method_7588", at = @At("RETURN"))
    private void shadowguard$afterUpdate(class_1657 player, CallbackInfo ci) {
        if (!this.shadowguard$preventHungerLoss) {
            return;
        }
        this.field_7756 = this.shadowguard$foodLevel;
        this.field_7753 = this.shadowguard$saturation;
        this.field_7752 = this.shadowguard$exhaustion;
        this.shadowguard$preventHungerLoss = false;
    }

    @Redirect(method = "method_7588", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6025(F)V"))
    private void shadowguard$protectNaturalRegeneration(class_1657 player, float amount) {
        if (player instanceof class_3222 serverPlayer
                && !RegionProtectionService.INSTANCE.canNaturalRegenerate(serverPlayer)) {
            return;
        }
        player.method_6025(amount);
    }
}
