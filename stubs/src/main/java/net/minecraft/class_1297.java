// Stand-in for Minecraft 1.21.1 net.minecraft.entity.Entity (class_1297): anything in a world that is not a
// block. Keeps its type, world, position, angles, velocity, UUID (random), id (global counter), removed
// flag, custom name, vehicle/passengers and a DataTracker.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean removed;
    private class_2561 customName;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    protected final class_2945 field_6011 = new class_2945();
    /** age: ticks lived. */
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getType. */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getWorld. */
    public class_1937 method_37908() {
        return world;
    }

    /** setWorld. */
    public void method_51502(class_1937 world) {
        this.world = world;
    }

    /** getId. */
    public int method_5628() {
        return id;
    }

    /** setId. */
    public void method_5838(int id) {
        this.id = id;
    }

    /** getUuid. */
    public UUID method_5667() {
        return field_6021;
    }

    /** setUuid. */
    public void method_5826(UUID uuid) {
        this.field_6021 = uuid;
    }

    /** getDataTracker. */
    public class_2945 method_5841() {
        return field_6011;
    }

    // ---- name ----

    /** getName: the custom name, else the type's name. */
    public class_2561 method_5477() {
        return customName != null ? customName : type.method_5897();
    }

    // ---- position ----

    /** getPos. */
    public class_243 method_19538() {
        return pos;
    }

    /** getX. */
    public double method_23317() {
        return pos.field_1352;
    }

    /** getY. */
    public double method_23318() {
        return pos.field_1351;
    }

    /** getZ. */
    public double method_23321() {
        return pos.field_1350;
    }

    /** getBlockX. */
    public int method_31477() {
        return (int) Math.floor(pos.field_1352);
    }

    /** getBlockY. */
    public int method_31478() {
        return (int) Math.floor(pos.field_1351);
    }

    /** getBlockZ. */
    public int method_31479() {
        return (int) Math.floor(pos.field_1350);
    }

    /** getBlockPos. */
    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    /** getYaw. */
    public float method_36454() {
        return yaw;
    }

    /** getPitch. */
    public float method_36455() {
        return pitch;
    }

    /** setYaw. */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** setPitch. */
    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** setPos: the raw position write. */
    public void method_23327(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    /** setPosition(x, y, z). */
    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    /** setPosition(vec). */
    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** refreshPositionAndAngles. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    /** getVelocity. */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity(vec). */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** getBoundingBox: the type's width and height around the position. */
    public class_238 method_5829() {
        double half = type.method_17685() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + type.method_17686(), pos.field_1350 + half);
    }

    /**
     * teleportTo: moves the entity to the target (into the target's world when that differs); returns the
     * entity, or null when it is removed.
     */
    public class_1297 method_5731(class_5454 target) {
        if (removed) {
            return null;
        }
        method_5848();
        class_3218 destination = target.world();
        if (destination != world) {
            if (world != null) {
                world.removeEntity(this);
            }
            world = destination;
            method_5808(target.pos().field_1352, target.pos().field_1351, target.pos().field_1350, target.yaw(), target.pitch());
            destination.method_14175(this);
        } else {
            method_5808(target.pos().field_1352, target.pos().field_1351, target.pos().field_1350, target.yaw(), target.pitch());
        }
        method_18799(target.velocity());
        return this;
    }

    // ---- life ----

    /** tick: one game tick (the world counts age before calling it). */
    public void method_5773() {
        method_5670();
    }

    /** baseTick. */
    public void method_5670() {
    }

    /** isAlive. */
    public boolean method_5805() {
        return !removed;
    }

    /** isRemoved. */
    public boolean method_31481() {
        return removed;
    }

    /** discard: removes the entity from its world. */
    public void method_31472() {
        if (removed) {
            return;
        }
        removed = true;
        method_5772();
        method_5848();
        if (world != null) {
            world.removeEntity(this);
        }
    }

    /** removeAllPassengers. */
    public void method_5772() {
        for (class_1297 passenger : new ArrayList<>(passengers)) {
            passenger.method_5848();
        }
    }

    /** kill. */
    public void method_5768() {
        method_31472();
    }

    /** getDamageSources. */
    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** damage: plain entities ignore damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** handleFallDamage: plain entities take none. */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    /** interact: a player right-clicks the entity. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** dropStack: an item entity at this entity's position, spawned into the world (null if empty). */
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world == null) {
            return null;
        }
        class_1542 item = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    // ---- riding ----

    /** startRiding. */
    public boolean method_5804(class_1297 entity) {
        if (entity == this || entity == vehicle || entity.method_31481()) {
            return false;
        }
        method_5848();
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    /** stopRiding. */
    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** getVehicle. */
    public class_1297 method_5854() {
        return vehicle;
    }

    /** hasVehicle. */
    public boolean method_5765() {
        return vehicle != null;
    }

    @Override
    public String toString() {
        return type + "[" + method_5477().getString() + "/" + id + ", " + (world == null ? "no world" : world.method_27983().method_29177())
                + ", " + method_23317() + " " + method_23318() + " " + method_23321() + "]";
    }
}
