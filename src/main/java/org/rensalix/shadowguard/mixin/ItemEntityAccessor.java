/*
 * Generates getters on class_1542 for its field_46653 entity and its field_7200 UUID, so other
 * code can read both.
 */
package org.rensalix.shadowguard.mixin;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1542.class)
public interface ItemEntityAccessor {
    @Accessor("field_46653")
    class_1297 shadowguard$getThrower();

    @Accessor("field_7200")
    UUID shadowguard$getThrowerUuid();
}
