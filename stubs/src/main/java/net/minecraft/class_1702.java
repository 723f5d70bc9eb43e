// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.HungerManager (class_1702): food level,
// saturation and exhaustion. update() is vanilla's rule for normal difficulty with natural regeneration
// on: exhaustion over 4 costs saturation, then food; a full bar heals from saturation every 10 updates,
// food 18+ heals 1 every 80; an empty bar deals 1 starve damage every 80 updates while health is over 1.
// The mixin target: update holds the call player.method_6025(float) on a class_1657.
package net.minecraft;

public class class_1702 {
    /** foodLevel. */
    private int field_7756 = 20;
    /** saturationLevel. */
    private float field_7753 = 5.0F;
    /** exhaustion. */
    private float field_7752;
    /** foodTickTimer. */
    private int field_7755;

    /** update. */
    public void method_7588(class_1657 player) {
        if (field_7752 > 4.0F) {
            field_7752 -= 4.0F;
            if (field_7753 > 0.0F) {
                field_7753 = Math.max(field_7753 - 1.0F, 0.0F);
            } else {
                field_7756 = Math.max(field_7756 - 1, 0);
            }
        }
        if (field_7753 > 0.0F && player.method_7317() && field_7756 >= 20) {
            if (++field_7755 >= 10) {
                float amount = Math.min(field_7753, 6.0F);
                player.method_6025(amount / 6.0F);
                method_7583(amount);
                field_7755 = 0;
            }
        } else if (field_7756 >= 18 && player.method_7317()) {
            if (++field_7755 >= 80) {
                player.method_6025(1.0F);
                method_7583(6.0F);
                field_7755 = 0;
            }
        } else if (field_7756 <= 0) {
            if (++field_7755 >= 80) {
                if (player.method_6032() > 1.0F) {
                    player.method_5643(player.method_48923().method_48795(class_8111.field_42343), 1.0F);
                }
                field_7755 = 0;
            }
        } else {
            field_7755 = 0;
        }
    }

    /** addExhaustion (capped at 40). */
    public void method_7583(float exhaustion) {
        field_7752 = Math.min(field_7752 + exhaustion, 40.0F);
    }

    /** getFoodLevel. */
    public int method_7586() {
        return field_7756;
    }

    /** Stand-in getter: the exhaustion. */
    public float exhaustion() {
        return field_7752;
    }

    /** getSaturationLevel. */
    public float method_7589() {
        return field_7753;
    }
}
