/*
 * Tracks which regions each online player stands in and checks again on every fifth call to tick.
 * When a player enters or leaves a region, it sends that region's message and runs its commands.
 * On each check it also reapplies region effects and attribute updates. activeRegions holds the
 * region ids each player was last seen in, and actionGuards holds throttle state for each player
 * and region pair. sync records a player's current regions without firing enter actions, while
 * clear, clearAll and removeRegion drop stored state.
 */
package org.rensalix.shadowguard.manager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_1293
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer

import org.rensalix.shadowguard.region.RegionCommandAction
import org.rensalix.shadowguard.region.RegionCommandRunAs
import org.rensalix.shadowguard.region.RegionEffectAction
import org.rensalix.shadowguard.region.RegionLimits
import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.utils.CustomColorParser
import org.slf4j.LoggerFactory

object RegionPresenceManager {

    private val logger = LoggerFactory.getLogger("ShadowGuard/RegionPresence")
    private val activeRegions = ConcurrentHashMap<UUID, Set<String>>()
    private val actionGuards = ConcurrentHashMap<ActionGuardKey, ActionGuard>()

    /**
     * Shared call counter, not kept per player: calls 1 to 4 return early, and call 5 resets it to
     * 0 and checks every player.
     */
    private var ticks = 0

    fun tick(server: MinecraftServer) {
        ticks++
        if (ticks < 5) return
        ticks = 0
        server.method_3760().method_14571().forEach { player ->
            updatePlayer(player)
        }
    }

    fun clear(uuid: UUID) {
        activeRegions.remove(uuid)
        // Dropping this player's guards means a returning player starts with no transition
        // history.
        actionGuards.keys.removeIf { it.playerId == uuid }
    }

    fun clearAll() {
        activeRegions.clear()
        actionGuards.clear()
        ticks = 0
    }

    private fun updatePlayer(player: class_3222) {
        val worldId = player.method_51469().method_27983().method_29177().toString()
        val pos = player.method_24515()
        val regions = RegionIndexManager.regionsAt(worldId, pos.method_10263(), pos.method_10264(), pos.method_10260())
        val currentIds = regions.map { it.id }.toSet()
        // A player missing from the map counts as being in no regions, so every region found on
        // their first check fires enter.
        val previousIds = activeRegions[player.method_5667()] ?: emptySet()

        regions.filter { it.id !in previousIds }.forEach { enter(player, it) }
        previousIds.filter { it !in currentIds }
            .forEach { id -> RegionManager.get(id)?.let { leave(player, it) } }
        // This is stored whatever the throttle decided, so an enter or leave that was suppressed
        // is never retried.
        activeRegions[player.method_5667()] = currentIds
        applyEffects(player, regions)
        RegionAttributeManager.update(player, regions)
    }

    private fun applyEffects(player: class_3222, regions: List<RegionRecord>) {
        // Keyed by effect id in insertion order, so the first region in regionsAt order wins: if
        // regions A (amplifier 2) and B (amplifier 0) list the same effect, A's settings are used.
        val effects = linkedMapOf<String, RegionEffectAction>()
        regions.forEach { region ->
            region.settings.effects.forEach { action ->
                effects.putIfAbsent(action.effectId, action)
            }
        }
        effects.values.forEach { action ->
            val id = class_2960.method_12829(action.effectId) ?: return@forEach
            val effect = class_7923.field_41174.method_55841(id).orElse(null) ?: return@forEach
            if (!effect.comp_349().method_5561()) {
                player.method_6092(class_1293(
                    effect,
                    30,
                    action.amplifier.coerceIn(0, RegionLimits.MAX_EFFECT_AMPLIFIER),
                    true,
                    action.showParticles,
                    action.showIcon
                ))
            }
        }
    }

    private fun enter(player: class_3222, region: RegionRecord) {
        if (!allowActions(player, region, enter = true)) return
        region.settings.enterMessage?.takeIf { it.isNotBlank() }?.let { message ->
            player.method_7353(CustomColorParser.processAllFormats(format(message, player, region)), false)
        }
        runCommands(player, region, region.settings.enterCommands)
    }

    private fun leave(player: class_3222, region: RegionRecord) {
        if (!allowActions(player, region, enter = false)) return
        region.settings.leaveMessage?.takeIf { it.isNotBlank() }?.let { message ->
            player.method_7353(CustomColorParser.processAllFormats(format(message, player, region)), false)
        }
        runCommands(player, region, region.settings.leaveCommands)
    }

    /**
     * Counts enter and leave events that alternate within the loop window, and blocks this player
     * and region pair once the count reaches the limit.
     */
    private fun allowActions(player: class_3222, region: RegionRecord, enter: Boolean): Boolean {
        val now = System.currentTimeMillis()
        val key = ActionGuardKey(player.method_5667(), region.id)
        val guard = actionGuards.computeIfAbsent(key) { ActionGuard() }
        if (now < guard.blockedUntil) return false
        if (now - guard.lastAt > RegionLimits.REGION_ACTION_LOOP_WINDOW_MS || guard.lastAt == 0L) {
            guard.transitions = 1
        } else if (guard.lastEnter != null && guard.lastEnter != enter) {
            guard.transitions++
        } else {
            guard.transitions = 1
        }
        guard.lastEnter = enter
        guard.lastAt = now
        // With a limit of 4, alternating events 1 to 3 pass and the 4th sets the block. Until
        // blockedUntil, every event returns early without updating lastAt or lastEnter.
        if (guard.transitions < RegionLimits.MAX_REGION_ACTION_TRANSITIONS) return true
        guard.transitions = 0
        guard.blockedUntil = now + RegionLimits.REGION_ACTION_LOOP_BLOCK_MS
        logger.warn("Suppressed rapid region enter/leave actions for player {} in region {}.", player.method_5477().string, region.id)
        return false
    }

    private fun runCommands(player: class_3222, region: RegionRecord, commands: List<RegionCommandAction>) {
        // Blank or overlong commands still use up one of the first MAX_COMMANDS_PER_TRIGGER slots.
        commands.take(RegionLimits.MAX_COMMANDS_PER_TRIGGER).forEach { action ->
            if (player.method_31481()) return
            // For example, " /say hi %player% " becomes "say hi Steve" for a player named Steve.
            val command = format(action.command, player, region).trim().removePrefix("/").trim()
            if (command.isBlank() || command.length > RegionLimits.MAX_COMMAND_LENGTH) return@forEach
            try {
                val source = when (action.runAs) {
                    RegionCommandRunAs.CONSOLE -> player.field_13995.method_3739()
                    RegionCommandRunAs.PLAYER -> player.method_5671()
                }
                player.field_13995.method_3734().method_44252(source, command)
            } catch (e: Throwable) {
                // Swallow command execution errors so a single bad command cannot break the tick loop.
                logger.warn("Failed to execute {} command for region {}.", action.runAs.name, region.id, e)
            }
        }
    }

    /**
     * These are plain literal replacements applied in order, so a value put in by an earlier step
     * can itself be changed by a later placeholder.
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
     * Because no enter actions run here, regions the player is already in will not send enter
     * messages on the next tick.
     */
    fun sync(player: class_3222) {
        val worldId = player.method_51469().method_27983().method_29177().toString()
        val pos = player.method_24515()
        val regions = RegionIndexManager.regionsAt(worldId, pos.method_10263(), pos.method_10264(), pos.method_10260())
        activeRegions[player.method_5667()] = regions.map { it.id }.toSet()
        applyEffects(player, regions)
        RegionAttributeManager.update(player, regions)
    }

    fun removeRegion(regionId: String) {
        // The id is matched ignoring case. Once it is removed, later ticks fire no leave action
        // for it.
        activeRegions.replaceAll { _, regions -> regions.filterNot { it.equals(regionId, ignoreCase = true) }.toSet() }
        actionGuards.keys.removeIf { it.regionId.equals(regionId, ignoreCase = true) }
    }

    private data class ActionGuardKey(
        val playerId: UUID,
        val regionId: String,
    )

    /**
     * lastAt of 0 marks a guard that has seen no events, and blockedUntil is an epoch time in
     * milliseconds.
     */
    private data class ActionGuard(
        var lastEnter: Boolean? = null,
        var lastAt: Long = 0L,
        var transitions: Int = 0,
        var blockedUntil: Long = 0L,
    )
}
