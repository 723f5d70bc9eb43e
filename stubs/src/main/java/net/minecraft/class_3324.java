// Stand-in for Minecraft 1.21.1 net.minecraft.server.PlayerManager (class_3324): the online players and the
// operators.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList. */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer(uuid). */
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** getPlayer(name), ignoring case. */
    public class_3222 method_14566(String name) {
        return players.stream().filter(player -> player.method_7334().getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    /** isOperator. */
    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile.getId());
    }

    /** addToOperators. */
    public void method_14582(GameProfile profile) {
        operators.add(profile.getId());
    }

    /**
     * Stand-in for onPlayerConnect (which needs a network connection): the player gets a network handler,
     * is remembered in the user cache, enters its world and the player list.
     */
    public void connect(class_3222 player) {
        new class_3244(player);
        server.method_3793().method_14508(player.method_7334());
        player.method_51469().method_8649(player);
        players.add(player);
    }

    /** remove: an open screen is closed, the player leaves its world and the player list. */
    public void method_14611(class_3222 player) {
        player.method_7346();
        player.method_51469().removePlayer(player);
        players.remove(player);
    }

    /**
     * respawnPlayer: a new player object for the same profile, entity id and connection takes the old one's
     * place at the overworld spawn (0 64 0); fires Fabric's AFTER_RESPAWN. After a death (alive false) the
     * inventory is not carried over, as without keepInventory.
     */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        class_3218 world = server.method_30002();
        class_3222 respawned = new class_3222(server, world, player.method_7334());
        respawned.method_5838(player.method_5628());
        if (alive) {
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                respawned.method_31548().method_5447(i, player.method_31548().method_5438(i));
            }
        }
        respawned.method_5814(0.0, 64.0, 0.0);
        class_3244 handler = player.field_13987;
        handler.field_14140 = respawned;
        respawned.field_13987 = handler;
        player.method_51469().removePlayer(player);
        world.method_8649(respawned);
        players.set(players.indexOf(player), respawned);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, alive);
        return respawned;
    }
}
