// Stand-in for Minecraft 1.21.1 net.minecraft.world.explosion.Explosion (class_1927): an explosion of a power
// at a point. collectBlocksAndDamageEntities picks every non-air block within `power` blocks whose blast
// resistance is below 1200 (no rays, no randomness) and damages living entities within 2 * power;
// affectWorld then removes the picked blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    /** world. */
    private final class_1937 field_9187;
    /** x. */
    private final double field_9195;
    /** y. */
    private final double field_9192;
    /** z. */
    private final double field_9189;
    /** power. */
    private final float field_9190;
    /** entity: the direct source (TNT, creeper, fireball ...), or null. */
    private final class_1297 field_9185;
    /** affectedBlocks (mutable). */
    private final List<class_2338> field_9188 = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.field_9187 = world;
        this.field_9185 = entity;
        this.field_9195 = x;
        this.field_9192 = y;
        this.field_9189 = z;
        this.field_9190 = power;
    }

    /** collectBlocksAndDamageEntities. */
    public void method_8348() {
        class_2338 center = class_2338.method_49637(field_9195, field_9192, field_9189);
        int radius = (int) Math.ceil(field_9190);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > field_9190 * field_9190) {
                        continue;
                    }
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2680 state = field_9187.method_8320(pos);
                    if (!state.method_26215() && state.method_26227().method_15769() && state.method_26204().method_9520() < 1200.0F) {
                        field_9188.add(pos);
                    }
                }
            }
        }
        double reach = field_9190 * 2.0;
        class_243 origin = new class_243(field_9195, field_9192, field_9189);
        class_238 box = new class_238(field_9195 - reach, field_9192 - reach, field_9189 - reach,
                field_9195 + reach, field_9192 + reach, field_9189 + reach);
        for (class_1309 entity : field_9187.method_8390(class_1309.class, box, entity -> entity != field_9185)) {
            double distance = entity.method_19538().method_1022(origin) / reach;
            if (distance > 1.0) {
                continue;
            }
            double impact = 1.0 - distance;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            entity.method_5643(field_9187.method_48963().method_48807(field_9185, method_8347()), damage);
        }
    }

    /** affectWorld: every affected block becomes air. */
    public void method_8350(boolean particles) {
        for (class_2338 pos : new ArrayList<>(field_9188)) {
            field_9187.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    /** getAffectedBlocks: the live, mutable list. */
    public List<class_2338> method_8346() {
        return field_9188;
    }

    /** getEntity. */
    public class_1297 method_46406() {
        return field_9185;
    }

    /**
     * getCausingEntity: for TNT who lit it, for a living entity itself, for a projectile its living owner;
     * otherwise null.
     */
    public class_1309 method_8347() {
        return method_8344(field_9185);
    }

    private static class_1309 method_8344(class_1297 from) {
        if (from instanceof class_1541 tnt) {
            return tnt.method_6970();
        }
        if (from instanceof class_1309 living) {
            return living;
        }
        if (from instanceof class_1676 projectile && projectile.method_24921() instanceof class_1309 owner) {
            return owner;
        }
        return null;
    }
}
