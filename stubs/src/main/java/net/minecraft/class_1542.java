// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ItemEntity (class_1542): a dropped item stack. It
// despawns when its age reaches 6000 ticks; a touching player picks it up once its pickup delay is over.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private static final int DESPAWN_AGE = 6000;
    /** itemAge. */
    private int field_7204;
    /** pickupDelay. */
    private int field_7202;
    /** throwerUuid. */
    private UUID field_7200;
    /** thrower (cached entity). */
    private class_1297 field_46653;
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_6979(stack);
    }

    /** getStack. */
    public class_1799 method_6983() {
        return stack;
    }

    /** setStack. */
    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    /** getItemAge. */
    public int method_6985() {
        return field_7204;
    }

    /** setPickupDelay. */
    public void method_6982(int ticks) {
        this.field_7202 = ticks;
    }

    /** setToDefaultPickupDelay: 10 ticks. */
    public void method_6988() {
        this.field_7202 = 10;
    }

    /** setThrower: remembers the entity and its UUID. */
    public void method_48349(class_1297 thrower) {
        this.field_46653 = thrower;
        this.field_7200 = thrower == null ? null : thrower.method_5667();
    }

    /** tick: the pickup delay runs down, the age goes up; at 6000 the item despawns (an empty stack at once). */
    @Override
    public void method_5773() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        super.method_5773();
        if (field_7202 > 0 && field_7202 != 32767) {
            field_7202--;
        }
        if (field_7204 != -32768) {
            field_7204++;
        }
        if (field_7204 >= DESPAWN_AGE) {
            method_31472();
        }
    }

    /** onPlayerCollision: the player takes as much of the stack as fits; the entity goes when it is empty. */
    public void method_5694(class_1657 player) {
        if (method_31481() || field_7202 > 0) {
            return;
        }
        player.method_7270(stack);
        if (stack.method_7960()) {
            method_31472();
        }
    }

    /** damage: items are destroyed by any damage. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        method_31472();
        return true;
    }
}
