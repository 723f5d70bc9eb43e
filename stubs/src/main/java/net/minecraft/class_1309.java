// Stand-in for Minecraft 1.21.1 net.minecraft.entity.LivingEntity (class_1309): health, attributes,
// status effects, the items in its hands, damage, fall damage and death (loot and experience drops).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private float health;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    /** dead: onDeath has run. */
    protected boolean field_6272;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = new class_5131(class_5134.defaultsFor(this), this::onAttributeUpdated);
        this.health = method_6063();
    }

    // ---- health ----

    /** getHealth. */
    public float method_6032() {
        return health;
    }

    /** setHealth: clamped to 0..max health. */
    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /** getMaxHealth: the max_health attribute. */
    public final float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    /** heal. */
    public void method_6025(float amount) {
        if (method_6032() > 0.0F) {
            method_6033(method_6032() + amount);
        }
    }

    /** isDead. */
    public boolean method_29504() {
        return method_6032() <= 0.0F;
    }

    /** isAlive. */
    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0F;
    }

    // ---- attributes ----

    /** getAttributes. */
    public class_5131 method_6127() {
        return attributes;
    }

    /** getAttributeValue. */
    public double method_45325(class_6880<class_1320> attribute) {
        return attributes.getValue(attribute);
    }

    /** onAttributeUpdated: a lowered max health lowers the health with it. */
    protected void onAttributeUpdated(class_1324 instance) {
        if (instance.method_6198() == class_5134.field_23716 && health > method_6063()) {
            method_6033(method_6063());
        }
    }

    // ---- status effects ----

    /** addStatusEffect. */
    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    /**
     * addStatusEffect(effect, source): adds it, or upgrades an active effect of the same type (a higher
     * amplifier, or the same amplifier for longer); true when something changed.
     */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 present = activeStatusEffects.get(effect.method_5579());
        if (present == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            return true;
        }
        return present.method_5590(effect);
    }

    /** getStatusEffects. */
    public Collection<class_1293> method_6026() {
        return Collections.unmodifiableCollection(new ArrayList<>(activeStatusEffects.values()));
    }

    /** tickStatusEffects: every effect loses a tick; expired ones are removed. */
    protected void method_6000() {
        Iterator<class_1293> iterator = activeStatusEffects.values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().tickDown()) {
                iterator.remove();
            }
        }
    }

    // ---- hands ----

    /** getStackInHand. */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    /** getMainHandStack. */
    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /**
     * setStackInHand. For a player the stack goes into its inventory: the selected hotbar slot or the
     * off-hand slot (40).
     */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (this instanceof class_1657 player) {
            class_1661 inventory = player.method_31548();
            inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : 40, stack);
        } else if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    // ---- damage and death ----

    /** damage: lowers health; at zero the entity dies. False for a dead or removed entity or no damage. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_29504() || amount <= 0.0F) {
            return false;
        }
        method_6033(method_6032() - amount);
        if (method_29504()) {
            method_6078(source);
        }
        return true;
    }

    /** handleFallDamage: ceil((distance - 3) * multiplier) damage of the given source. */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) {
            return false;
        }
        method_5643(damageSource, damage);
        return true;
    }

    /** kill: generic_kill damage of Float.MAX_VALUE. */
    @Override
    public void method_5768() {
        method_5643(method_48923().method_48829(), Float.MAX_VALUE);
    }

    /** onDeath: drops loot and experience; every entity but a player then leaves the world. */
    public void method_6078(class_1282 source) {
        if (field_6272) {
            return;
        }
        field_6272 = true;
        class_1297 attacker = source.method_5529();
        if (method_37908() instanceof class_3218) {
            method_16077(source, attacker instanceof class_1657);
            method_23883(attacker);
        }
        if (!(this instanceof class_1657)) {
            method_31472();
        }
    }

    /** dropLoot: one of each item of the type's loot list. */
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        for (String id : method_5864().lootItems()) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
            if (item != class_1802.field_8162) {
                method_5775(new class_1799(item));
            }
        }
    }

    /** dropXp: an experience orb worth the type's experience. */
    protected void method_23883(class_1297 attacker) {
        int amount = method_5864().experience();
        if (amount > 0 && method_37908() instanceof class_3218 world) {
            class_1303.method_31493(world, method_19538(), amount);
        }
    }

    // ---- ticking ----

    @Override
    public void method_5773() {
        super.method_5773();
        method_6000();
    }
}
