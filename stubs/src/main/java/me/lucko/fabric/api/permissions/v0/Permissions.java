// Stand-in for fabric-permissions-api's Permissions (me.lucko.fabric.api.permissions.v0): answers from the
// nodes granted on the stand-in server's console (`perm NAME NODE`). A source whose entity is a player has
// exactly the nodes granted to that player's UUID (no wildcards, `a.b` does not imply `a.b.c`); a source
// without a player entity (the console) has none through this API.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Permissions {
    private static final Map<UUID, Set<String>> GRANTS = new ConcurrentHashMap<>();

    private Permissions() {
    }

    public static boolean check(class_2168 source, String permission) {
        class_1297 entity = source.method_9228();
        if (entity instanceof class_3222 player) {
            Set<String> nodes = GRANTS.get(player.method_5667());
            return nodes != null && nodes.contains(permission);
        }
        return false;
    }

    public static void grant(UUID player, String permission) {
        GRANTS.computeIfAbsent(player, key -> ConcurrentHashMap.newKeySet()).add(permission);
    }

    public static void clear() {
        GRANTS.clear();
    }
}
