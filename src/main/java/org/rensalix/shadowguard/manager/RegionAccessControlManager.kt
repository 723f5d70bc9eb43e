/*
 * Each tick, compares the region ids each player stands in with those stored on the previous tick,
 * and blocks crossings that a region's access settings forbid. A per-player snapshot of world,
 * coordinates, rotation and region ids is kept in states. A denied crossing sends the player back
 * to that snapshot and leaves it unchanged, while an allowed tick overwrites it in place. Deny
 * messages are throttled per player, region and direction through messageCooldown. clear,
 * clearAll, sync and removeRegion keep both maps in step with players and regions outside the tick
 * loop.
 */
package org.rensalix.shadowguard.manager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.utils.CustomColorParser

object RegionAccessControlManager {

    /**
     * Snapshot of the last allowed position; its fields are var so updateState can change it in
     * place.
     */
    private data class PlayerState(
        var world: class_3218,
        var x: Double,
        var y: Double,
        var z: Double,
        var yaw: Float,
        var pitch: Float,
        var regions: List<String>
    )

    private val states = ConcurrentHashMap<UUID, PlayerState>()
    /**
     * Keys take the form "uuid:regionId:entry" or "uuid:regionId:exit", which the prefix and
     * suffix removals in clear and removeRegion match on; values are the millisecond time of the
     * last message sent.
     */
    private val messageCooldown = ConcurrentHashMap<String, Long>()

    fun tick(server: MinecraftServer) {
        for (player in server.method_3760().method_14571()) {
            update(player)
        }
    }

    fun clear(uuid: UUID) {
        states.remove(uuid)
        // The trailing colon limits the match to keys of this uuid.
        messageCooldown.keys.removeIf { it.startsWith("$uuid:") }
    }

    fun clearAll() {
        states.clear()
        messageCooldown.clear()
    }

    private fun update(player: class_3222) {

        val currentRegions = regionsAt(player)
        val currentIds = currentRegions.map { it.id }

        val previous = states[player.method_5667()]

        // First sync
        if (previous == null) {
            states[player.method_5667()] = state(player, currentIds)
            return
        }

        // Entered regions keep the order returned by RegionIndexManager, so when several deny
        // entry, the first in that list is reported.
        val entered = currentRegions.filter { it.id !in previous.regions }

        // Ids unknown to RegionManager and disabled regions are dropped here, so they never block
        // an exit. The order is highest priority first, then smaller volume, then id, and
        // firstOrNull below reports the first denying region in that order.
        val exited = previous.regions
            .filter { it !in currentIds }
            .mapNotNull { RegionManager.get(it) }
            .filter { it.enabled }
            .sortedWith(
                compareByDescending<RegionRecord> { it.priority }
                    .thenBy { it.volume() }
                    .thenBy { it.id }
            )

        val deniedEntry = entered.firstOrNull {
            !it.settings.access.entryAllowed && !bypasses(player, it)
        }

        // Entry is checked before exit, so a move that crosses both a denied entry and a denied
        // exit reports only the entry.
        if (deniedEntry != null) {
            deny(player, deniedEntry, true)
            // The snapshot is not updated on denial, so the next tick compares against the same
            // old regions.
            restore(player, previous)
            return
        }

        val deniedExit = exited.firstOrNull {
            !it.settings.access.exitAllowed && !bypasses(player, it)
        }

        if (deniedExit != null) {
            deny(player, deniedExit, false)
            restore(player, previous)
            return
        }

        // Update state with current position
        updateState(previous, player, currentIds)
    }

    private fun bypasses(player: class_3222, region: RegionRecord): Boolean {

        val uuid = player.method_5667()

        // Any one of three checks suffices: the explicit bypass list, or ownership or membership
        // when the region allows those to bypass.
        if (RegionBypassManager.isBypassing(uuid, region.id)) return true

        if (region.settings.access.ownersBypass && region.owners.contains(player.method_5667()))
            return true

        if (region.settings.access.membersBypass && region.members.contains(player.method_5667()))
            return true

        return false
    }

    // Teleports the player back to the last recorded position, world and rotation
    private fun restore(player: class_3222, state: PlayerState) {

        player.method_14251(
            state.world,
            state.x,
            state.y,
            state.z,
            state.yaw,
            state.pitch
        )
    }

    private fun deny(player: class_3222, region: RegionRecord, entering: Boolean) {
        val key = "${player.method_5667()}:${region.id}:${if (entering) "entry" else "exit"}"
        val now = System.currentTimeMillis()
        val last = messageCooldown[key] ?: 0L
        // Only the message is throttled, not the send-back in update; e.g. a last send at 10000
        // and now 10500 gives 500 < 800, so nothing is sent.
        if (now - last < 800L) return
        messageCooldown[key] = now

        val configured = if (entering) region.settings.access.entryDenyMessage
        else region.settings.access.exitDenyMessage

        val fallback = if (entering)
            "&5&lShadowGuard &8» &cYou cannot enter &d%region%&c."
        else
            "&5&lShadowGuard &8» &cYou cannot leave &d%region%&c."

        // A null or blank configured message falls back to the built-in text.
        val message = configured?.takeIf { it.isNotBlank() } ?: fallback

        player.method_7353(
            CustomColorParser.processAllFormats(
                format(message, player, region)
            ),
            true
        )
    }

    private fun regionsAt(player: class_3222): List<RegionRecord> {

        val pos = player.method_24515()

        val world = player.method_51469()
            .method_27983()
            .method_29177()
            .toString()

        return RegionIndexManager.regionsAt(
            world,
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260()
        )
    }

    private fun state(player: class_3222, regions: List<String>): PlayerState {
        val world = player.method_51469()
        return PlayerState(
            world,
            player.method_23317(),
            player.method_23318(),
            player.method_23321(),
            player.method_36454(),
            player.method_36455(),
            regions
        )
    }

    private fun updateState(state: PlayerState, player: class_3222, regions: List<String>) {
        state.world = player.method_51469()
        state.x = player.method_23317()
        state.y = player.method_23318()
        state.z = player.method_23321()
        state.yaw = player.method_36454()
        state.pitch = player.method_36455()
        state.regions = regions
    }

    /**
     * deny calls this before update calls restore, so the coordinates are the player's block
     * position at the denied spot.
     */
    private fun format(value: String, player: class_3222, region: RegionRecord): String {
        val playerName = player.method_5477().string
        return value
            .replace("%player%", playerName)
            .replace("%region%", region.displayName)
            .replace("%region_id%", region.id)
            .replace("%world%", region.worldId)
            .replace("%x%", player.method_31477().toString())
            .replace("%y%", player.method_31478().toString())
            .replace("%z%", player.method_31479().toString())
    }

    /**
     * Because the snapshot takes the current regions, the next tick treats them as already entered
     * and checks no entry into them.
     */
    fun sync(player: class_3222) {
        val uuid = player.method_5667()
        states[uuid] = state(player, regionsAt(player).map { it.id })
    }

    /**
     * Dropping the id from every snapshot means its later absence is not seen as an exit.
     */
    fun removeRegion(regionId: String) {
        for (state in states.values) {
            state.regions = state.regions.filterNot { it.equals(regionId, ignoreCase = true) }
        }
        messageCooldown.keys.removeIf { it.endsWith(":$regionId:entry", ignoreCase = true) || it.endsWith(":$regionId:exit", ignoreCase = true) }
    }
}
