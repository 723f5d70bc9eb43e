// Stand-in for Minecraft 1.21.1 net.minecraft.util.UserCache (class_3312): the profiles of every player who
// ever joined, by name (case-insensitive) and UUID. Lookups never go to the network, so the async lookup
// completes at once.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class class_3312 {
    private final Map<String, GameProfile> byName = new ConcurrentHashMap<>();
    private final Map<UUID, GameProfile> byUuid = new ConcurrentHashMap<>();

    /** add. */
    public void method_14508(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
        byUuid.put(profile.getId(), profile);
    }

    /** findByName. */
    public Optional<GameProfile> method_14515(String name) {
        return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
    }

    /** findByNameAsync. */
    public CompletableFuture<Optional<GameProfile>> method_37156(String name) {
        return CompletableFuture.completedFuture(method_14515(name));
    }

    /** getByUuid. */
    public Optional<GameProfile> method_14512(UUID uuid) {
        return Optional.ofNullable(byUuid.get(uuid));
    }
}
