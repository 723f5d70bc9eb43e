// Stand-in for Minecraft 1.21.1 net.minecraft.server.world.ServerWorld (class_3218): a world on the server.
// spawnEntity adds an entity (players are added the same way); tick advances time, ticks every entity
// through tickEntity and every hopper.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
    }

    /** getServer. */
    public MinecraftServer method_8503() {
        return server;
    }

    /** spawnEntity: adds the entity to this world; false when it is removed or already here. */
    @Override
    public boolean method_8649(class_1297 entity) {
        return this.method_14175(entity);
    }

    /** addEntity (private in vanilla): the add without further checks, also used when entities change world. */
    public boolean method_14175(class_1297 entity) {
        if (entity.method_31481()) {
            return false;
        }
        if (entity.method_37908() != this) {
            entity.method_51502(this);
        }
        return addEntityInternal(entity);
    }

    /** Stand-in for removePlayer(player, reason): the player leaves this world. */
    public void removePlayer(class_3222 player) {
        removeEntity(player);
    }

    /** tickEntity: one tick of the entity (its age goes up first). */
    public void method_18762(class_1297 entity) {
        entity.field_6012++;
        entity.method_5773();
    }

    /** tick: time passes; each entity not removed and not riding is ticked, then each hopper. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        for (class_1297 entity : method_27909()) {
            if (!entity.method_31481() && !entity.method_5765() && entity.method_37908() == this) {
                method_18762(entity);
            }
        }
        for (class_2586 blockEntity : blockEntities()) {
            if (blockEntity instanceof class_2614 hopper && !hopper.method_11015()) {
                class_2614.method_31692(this, hopper.method_11016(), hopper.method_11010(), hopper);
            }
        }
    }
}
