/*
 * Decides whether player actions and world events are allowed at a block position by looking up
 * the regions that cover it and reading a per-region flag. Player checks first honour permission
 * bypasses, then call resolveWithFallback, which asks resolveInternal to combine the regions at
 * the position by priority, and resolveRegion reads one region's rule and its block, item or
 * entity exceptions. Most public checks refuse only on DENY, so UNSET and ALLOW both let the
 * action through. World-event checks (pistons, fluids, explosions, hoppers, damage, drops, block
 * ticks) skip player bypasses, and several try a specific flag before a generic one. A per-player
 * timestamp map throttles the deny message.
 */
package org.rensalix.shadowguard.protection

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_1263
import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1542
import net.minecraft.class_1700
import net.minecraft.class_1747
import net.minecraft.class_1799
import net.minecraft.class_1927
import net.minecraft.class_1936
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2377
import net.minecraft.class_2386
import net.minecraft.class_2397
import net.minecraft.class_2488
import net.minecraft.class_2614
import net.minecraft.class_2615
import net.minecraft.class_2674
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.class_8103
import net.minecraft.class_8111
import org.rensalix.shadowguard.manager.RegionBypassManager
import org.rensalix.shadowguard.manager.RegionIndexManager
import org.rensalix.shadowguard.mixin.ItemEntityAccessor
import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.utils.CustomColorParser
import org.rensalix.shadowguard.utils.PermissionsSystem

object RegionProtectionService {
    /**
     * Permission lookups for hasBypass, shared by every player check.
     */
    private val permissions = PermissionsSystem()
    /**
     * Holds, per player UUID, the last time in epoch milliseconds that deny sent its message.
     * Entries stay until clear or clearAll removes them.
     */
    private val lastDenyMessage = ConcurrentHashMap<UUID, Long>()

    /**
     * Selects which pair of exception sets, deny and allow, resolveRegion matches a target id
     * against.
     */
    private enum class ExceptionType {
        BLOCK,
        ITEM,
        ENTITY
    }

    /**
     * Returns true when the player holds a bypass permission for the flag. Otherwise it resolves
     * the flag at pos with the player's bypassed regions skipped and refuses only on DENY, so a
     * position with no regions or no rule (UNSET) is allowed. No exception lists are consulted
     * here.
     */
    fun can(player: class_3222, world: class_3218, pos: class_2338, flag: RegionFlag): Boolean {
        if (hasBypass(player, flag)) return true
        val resolved = resolveWithFallback(
            world.method_27983().method_29177().toString(),
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260(),
            flag,
            bypassPlayer = player.method_5667()
        )
        return resolved != RegionFlagState.DENY
    }

    /**
     * Matches the block's registry id, taken from field_41175, against block exceptions under
     * whichever flag the caller passes.
     */
    fun canBreakBlock(player: class_3222, world: class_3218, pos: class_2338, state: class_2680, flag: RegionFlag): Boolean {
        val blockId = class_7923.field_41175.method_10221(state.method_26204()).toString()
        return canTarget(player, world, pos, flag, ExceptionType.BLOCK, blockId)
    }

    fun canPlaceBlock(player: class_3222, world: class_3218, pos: class_2338, stack: class_1799): Boolean {
        val item = stack.method_7909()
        // For a class_1747 item the placed block's id is used, so block exceptions written for
        // that block apply. Any other item falls back to its own id from field_41178, which is
        // still matched against block exceptions.
        val blockId = if (item is class_1747) {
            class_7923.field_41175.method_10221(item.method_7711()).toString()
        } else {
            class_7923.field_41178.method_10221(item).toString()
        }
        return canTarget(player, world, pos, RegionFlag.PLACE_BLOCKS, ExceptionType.BLOCK, blockId)
    }

    /**
     * Same lookup as canBreakBlock; only the caller's choice of flag differs.
     */
    fun canUseBlock(player: class_3222, world: class_3218, pos: class_2338, state: class_2680, flag: RegionFlag): Boolean {
        val blockId = class_7923.field_41175.method_10221(state.method_26204()).toString()
        return canTarget(player, world, pos, flag, ExceptionType.BLOCK, blockId)
    }

    /**
     * Matches the stack's item id against item exceptions at pos, not at the player's position.
     */
    fun canUseItem(player: class_3222, world: class_3218, pos: class_2338, stack: class_1799, flag: RegionFlag): Boolean {
        val itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString()
        return canTarget(player, world, pos, flag, ExceptionType.ITEM, itemId)
    }

    /**
     * Resolves at the entity's own position (method_24515), not the player's, and matches the
     * entity type id against entity exceptions.
     */
    fun canInteractEntity(player: class_3222, world: class_3218, entity: class_1297, flag: RegionFlag): Boolean {
        val pos = entity.method_24515()
        val entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString()
        return canTarget(player, world, pos, flag, ExceptionType.ENTITY, entityId)
    }

    /**
     * Identical lookup to canInteractEntity; only the flag the caller passes tells them apart.
     */
    fun canAttackEntity(player: class_3222, world: class_3218, entity: class_1297, flag: RegionFlag): Boolean {
        val pos = entity.method_24515()
        val entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString()
        return canTarget(player, world, pos, flag, ExceptionType.ENTITY, entityId)
    }

    /**
     * Raw resolution with parent-flag fallback but no player bypass and no exceptions. It returns
     * the three-state result instead of a Boolean, so each caller decides how UNSET is treated.
     */
    fun resolve(worldId: String, x: Int, y: Int, z: Int, flag: RegionFlag): RegionFlagState {
        return resolveWithFallback(worldId, x, y, z, flag)
    }

    /**
     * Like resolve, but block exceptions can override the rule. The world-event checks below use
     * these three variants wherever a target id is known.
     */
    fun resolveBlock(worldId: String, x: Int, y: Int, z: Int, flag: RegionFlag, blockId: String): RegionFlagState {
        return resolveWithFallback(worldId, x, y, z, flag, ExceptionType.BLOCK, blockId)
    }

    fun resolveItem(worldId: String, x: Int, y: Int, z: Int, flag: RegionFlag, itemId: String): RegionFlagState {
        return resolveWithFallback(worldId, x, y, z, flag, ExceptionType.ITEM, itemId)
    }

    fun resolveEntity(worldId: String, x: Int, y: Int, z: Int, flag: RegionFlag, entityId: String): RegionFlagState {
        return resolveWithFallback(worldId, x, y, z, flag, ExceptionType.ENTITY, entityId)
    }

    /**
     * Sends the refusal text at most once per 800 ms per player. For example, a deny at t=1000
     * sends it, one at t=1500 is dropped because 500 < 800, and one at t=1900 sends again. A
     * player with no entry reads as 0, so their first deny is sent. This method decides nothing;
     * callers invoke it after a check has already failed.
     */
    fun deny(player: class_3222) {
        val now = System.currentTimeMillis()
        val last = lastDenyMessage[player.method_5667()] ?: 0L
        if (now - last < 800) return
        lastDenyMessage[player.method_5667()] = now
        player.method_7353(CustomColorParser.processAllFormats("&cYou cannot do that in this region."), true)
    }

    /**
     * Forgets one player's throttle timestamp, so their next deny sends at once. Without this,
     * lastDenyMessage keeps an entry for every player ever denied.
     */
    fun clear(uuid: UUID) {
        lastDenyMessage.remove(uuid)
    }

    /**
     * Drops every throttle timestamp.
     */
    fun clearAll() {
        lastDenyMessage.clear()
    }

    /**
     * Shared body of the targeted player checks. A bypass permission is tested first, then the
     * flag is resolved with exceptions for type and targetId and with the player's bypassed
     * regions skipped. UNSET counts as allowed.
     */
    private fun canTarget(
        player: class_3222,
        world: class_3218,
        pos: class_2338,
        flag: RegionFlag,
        type: ExceptionType,
        targetId: String
    ): Boolean {
        if (hasBypass(player, flag)) return true
        val resolved = resolveWithFallback(
            world.method_27983().method_29177().toString(),
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260(),
            flag,
            type,
            targetId,
            player.method_5667()
        )
        return resolved != RegionFlagState.DENY
    }

    /**
     * Either the blanket permission or the per-flag one, formed by appending flag.id to the same
     * prefix, grants bypass. Bypass only affects checks that go through can or canTarget.
     */
    private fun hasBypass(player: class_3222, flag: RegionFlag): Boolean {
        if (permissions.hasPermission(player.method_5671(), "shadowguard.bypass.protection")) {
            return true
        }
        return permissions.hasPermission(player.method_5671(), "shadowguard.bypass.protection.${flag.id}")
    }

    // An unset specific flag falls back to its broader parent flag.
    private fun resolveWithFallback(
        worldId: String,
        x: Int,
        y: Int,
        z: Int,
        flag: RegionFlag,
        exceptionType: ExceptionType? = null,
        targetId: String? = null,
        bypassPlayer: UUID? = null
    ): RegionFlagState {
        // Fallback happens only when the specific flag resolves UNSET, so an ALLOW or DENY on
        // BREAK_BLOCKS is final even if BUILD says the opposite. The same exception type, target
        // id and bypass player are passed to the parent, so the parent rule's exceptions also
        // apply to the target.
        val result = resolveInternal(worldId, x, y, z, flag, exceptionType, targetId, bypassPlayer)
        if (result != RegionFlagState.UNSET) return result
        // Only these seven flags have a parent, and the fallback is one level deep. Every other
        // flag stays UNSET, and a parent that is also UNSET stays UNSET.
        return when (flag) {
            RegionFlag.BREAK_BLOCKS,
            RegionFlag.PLACE_BLOCKS ->
                resolveInternal(worldId, x, y, z, RegionFlag.BUILD, exceptionType, targetId, bypassPlayer)

            RegionFlag.HOPPER_PLAYER_DROPS,
            RegionFlag.HOPPER_WORLD_DROPS,
            RegionFlag.HOPPER_PUSH_ITEMS,
            RegionFlag.HOPPER_PULL_ITEMS,
            RegionFlag.HOPPER_MINECARTS ->
                resolveInternal(worldId, x, y, z, RegionFlag.HOPPERS, exceptionType, targetId, bypassPlayer)

            else -> RegionFlagState.UNSET
        }
    }

    /**
     * Combines the regions from RegionIndexManager.regionsAt in the order given, grouping
     * consecutive regions of equal priority. Within a group, any DENY returns DENY at once; if a
     * group ended with an ALLOW, meeting a region of another priority returns ALLOW, so later
     * groups are never read. Example with priorities 10, 10, 5: ALLOW, UNSET, DENY gives ALLOW,
     * because the switch to 5 returns first. ALLOW, DENY, anything gives DENY.
     */
    private fun resolveInternal(
        worldId: String,
        x: Int,
        y: Int,
        z: Int,
        flag: RegionFlag,
        exceptionType: ExceptionType?,
        targetId: String?,
        bypassPlayer: UUID?
    ): RegionFlagState {
        val regions = RegionIndexManager.regionsAt(worldId, x, y, z)
        // No regions at all means the flag is simply unset here.
        if (regions.isEmpty()) return RegionFlagState.UNSET

        // A DENY wins at once; an ALLOW only wins after every region sharing its priority has been checked.
        var currentPriority: Int? = null
        var allowedAtCurrentPriority = false

        for (region in regions) {
            // A bypassed region contributes nothing, not even its priority, so it cannot close the
            // group before it.
            if (bypassPlayer != null && RegionBypassManager.isBypassing(bypassPlayer, region.id)) continue

            val priority = region.priority
            // A priority change closes the previous group, and any ALLOW that group holds becomes
            // final at this point.
            if (currentPriority != null && priority != currentPriority) {
                if (allowedAtCurrentPriority) return RegionFlagState.ALLOW
                allowedAtCurrentPriority = false
            }
            currentPriority = priority

            when (resolveRegion(region, flag, exceptionType, targetId)) {
                RegionFlagState.DENY -> return RegionFlagState.DENY
                RegionFlagState.ALLOW -> allowedAtCurrentPriority = true
                RegionFlagState.UNSET -> Unit
            }
        }

        // When the loop ends, only the last group can still hold an unreturned ALLOW. With no DENY
        // and no ALLOW the result is UNSET, which resolveWithFallback may then replace with the
        // parent flag.
        return if (allowedAtCurrentPriority) RegionFlagState.ALLOW else RegionFlagState.UNSET
    }

    /**
     * Reads one region's rule for flag.id; a region without that rule is UNSET whatever exceptions
     * exist. Without both an exception type and a target id, the bare rule state is returned.
     */
    private fun resolveRegion(
        region: RegionRecord,
        flag: RegionFlag,
        exceptionType: ExceptionType?,
        targetId: String?
    ): RegionFlagState {
        val rule = region.flags[flag.id] ?: return RegionFlagState.UNSET
        if (exceptionType == null || targetId == null) return rule.state

        // Deny exceptions are checked before allow exceptions, so an id listed in both is denied.
        // Exceptions override the rule's own state in either direction: a rule set to DENY whose
        // allowBlocks contains the target returns ALLOW.
        val denied = when (exceptionType) {
            ExceptionType.BLOCK -> matchesAny(targetId, rule.exceptions.denyBlocks)
            ExceptionType.ITEM -> matchesAny(targetId, rule.exceptions.denyItems)
            ExceptionType.ENTITY -> matchesAny(targetId, rule.exceptions.denyEntities)
        }
        if (denied) return RegionFlagState.DENY

        val allowed = when (exceptionType) {
            ExceptionType.BLOCK -> matchesAny(targetId, rule.exceptions.allowBlocks)
            ExceptionType.ITEM -> matchesAny(targetId, rule.exceptions.allowItems)
            ExceptionType.ENTITY -> matchesAny(targetId, rule.exceptions.allowEntities)
        }
        if (allowed) return RegionFlagState.ALLOW

        // When no exception matched, the rule's own state is returned, and it may itself be UNSET.
        return rule.state
    }

    /**
     * Returns false for an empty pattern set.
     */
    private fun matchesAny(targetId: String, patterns: Set<String>): Boolean {
        return patterns.any { matchesPattern(targetId, it) }
    }

    /**
     * Case-insensitive, whole-id match; the pattern is trimmed but the target is not. A blank
     * pattern matches nothing, a lone * matches everything, and a pattern without * needs exact
     * equality.
     */
    private fun matchesPattern(targetId: String, rawPattern: String): Boolean {
        val target = targetId.lowercase()
        val pattern = rawPattern.trim().lowercase()
        if (pattern.isBlank()) return false
        if (pattern == "*") return true
        if (!pattern.contains("*")) return target == pattern
        // Each * becomes .* and the text between stars is escaped, so dots and colons stay
        // literal. Example: minecraft:*_log splits into minecraft: and _log, giving a regex that
        // matches minecraft:oak_log but not minecraft:oak_planks. A trailing * leaves an empty
        // last piece that escapes to an empty literal, so minecraft:* matches every id in that
        // namespace.
        val regex = pattern.split("*").joinToString(".*") { Regex.escape(it) }
        return Regex(regex).matches(target)
    }
    /**
     * Refuses a piston action if any affected position resolves PISTONS to DENY. Non-server worlds
     * always pass, and since no player is involved, bypasses do not apply.
     */
    fun canPistonMove(world: class_1937, pistonPos: class_2338, direction: class_2350, retract: Boolean): Boolean {
        val serverLevel = world as? class_3218 ?: return true
        val resolver = class_2674(world, pistonPos, direction, retract)

        // When the resolver's method_11537 returns false, no positions are examined and the piston
        // is not blocked here.
        if (!resolver.method_11537()) {
            return true
        }

        val worldId = serverLevel.method_27983().method_29177().toString()

        // An insertion-ordered set, so each position is resolved once even when a moved block's
        // neighbour is also listed.
        val positions = linkedSetOf<class_2338>()
        positions.add(pistonPos)
        // Besides the listed blocks, the piston's own position and its neighbour along direction
        // are checked.
        positions.add(pistonPos.method_10093(direction))

        val toMove = resolver.method_11541()
        // Each block from method_11541 and its neighbour one step along method_35299 are both
        // checked.
        for (pos in toMove) {
            positions.add(pos)
            positions.add(pos.method_10093(resolver.method_35299()))
        }

        // Blocks from method_11536 are checked as well.
        val toDestroy = resolver.method_11536()
        positions.addAll(toDestroy)

        // The first DENY ends the loop with false; UNSET and ALLOW both pass.
        positions.forEach { pos ->
            val state = resolve(
                worldId = worldId,
                x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260(),
                flag = RegionFlag.PISTONS
            )

            if (state == RegionFlagState.DENY) {
                return false
            }
        }

        return true
    }

    /**
     * Only the position passed in is checked, and UNSET counts as allowed.
     */
    fun canFireSpread(world: class_3218, pos: class_2338): Boolean {
        val worldId = world.method_27983().method_29177().toString()

        val state = resolve(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.FIRE_SPREAD
        )

        return state != RegionFlagState.DENY
    }

    /**
     * Both ends of the flow must not be DENY. sourcePos is one step from targetPos along
     * direction.method_10153(). The source is checked first, so a denied source returns false
     * without resolving the target.
     */
    fun canFluidFlow(world: class_1936, targetPos: class_2338, direction: class_2350): Boolean {
        val serverLevel = world as? class_3218 ?: return true

        val sourcePos = targetPos.method_10093(direction.method_10153())

        val worldId = serverLevel.method_27983().method_29177().toString()

        val sourceState = resolve(
            worldId = worldId,
            x = sourcePos.method_10263(),
            y = sourcePos.method_10264(),
            z = sourcePos.method_10260(),
            flag = RegionFlag.FLUID_FLOW
        )

        if (sourceState == RegionFlagState.DENY) {
            return false
        }

        val targetState = resolve(
            worldId = worldId,
            x = targetPos.method_10263(),
            y = targetPos.method_10264(),
            z = targetPos.method_10260(),
            flag = RegionFlag.FLUID_FLOW
        )

        return targetState != RegionFlagState.DENY
    }

    /**
     * Checks EXPLOSIONS at pos only, without the per-source flags that canExplosionBlockDamage
     * tries first.
     */
    fun canExplosionAffect(world: class_1937, pos: class_2338): Boolean {
        val serverLevel = world as? class_3218 ?: return true

        val worldId = serverLevel.method_27983().method_29177().toString()

        val state = resolve(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.EXPLOSIONS
        )

        return state != RegionFlagState.DENY
    }

    /**
     * Only a class_2377 block is checked; any other block at pos, or a non-server world, passes.
     * The target is the neighbour in the direction stored in the state's field_11129 property.
     * Both the hopper and that neighbour must avoid DENY for HOPPER_PUSH_ITEMS, which falls back
     * to HOPPERS when unset.
     */
    fun canHopperPush(world: class_1937, pos: class_2338): Boolean {
        val serverLevel = world as? class_3218 ?: return true
        val state = serverLevel.method_8320(pos)
        if (state.method_26204() !is class_2377) return true

        val targetPos = pos.method_10093(state.method_11654(class_2377.field_11129))
        return environmentAllowed(serverLevel, listOf(pos, targetPos), RegionFlag.HOPPER_PUSH_ITEMS)
    }

    /**
     * A minecart container is judged only by HOPPER_MINECARTS at its position. For a block hopper,
     * the position from method_10084 is the source. When class_2614.method_11250 finds nothing
     * there, the pull is not checked; otherwise both positions go through HOPPER_PULL_ITEMS with
     * its HOPPERS fallback.
     */
    fun canHopperPull(world: class_1937, hopper: class_2615): Boolean {
        val serverLevel = world as? class_3218 ?: return true
        val context = hopperContext(hopper) ?: return true
        if (context.minecart) return canHopperMinecartOperate(serverLevel, context.pos)

        val sourcePos = context.pos.method_10084()
        if (class_2614.method_11250(serverLevel, sourcePos) == null) return true
        return environmentAllowed(serverLevel, listOf(context.pos, sourcePos), RegionFlag.HOPPER_PULL_ITEMS)
    }

    /**
     * A minecart container must first pass HOPPER_MINECARTS. Then both the container and the item
     * entity's position are checked under the chosen drop flag. Containers that hopperContext does
     * not recognise, or that sit in a non-server world, pass.
     */
    fun canHopperCollectItem(inventory: class_1263, itemEntity: class_1542): Boolean {
        val context = hopperContext(inventory) ?: return true
        if (context.minecart && !canHopperMinecartOperate(context.world, context.pos)) return false

        val accessor = itemEntity as ItemEntityAccessor
        val thrower = accessor.`shadowguard$getThrower`()
        val throwerUuid = accessor.`shadowguard$getThrowerUuid`()
        // An item counts as a player drop when its thrower is a class_3222, or when no thrower
        // entity is available but a thrower UUID is recorded. An item with neither is a world
        // drop.
        val flag = if (thrower is class_3222 || (thrower == null && throwerUuid != null)) {
            RegionFlag.HOPPER_PLAYER_DROPS
        } else {
            RegionFlag.HOPPER_WORLD_DROPS
        }
        return environmentAllowed(context.world, listOf(context.pos, itemEntity.method_24515()), flag)
    }

    /**
     * Resolves HOPPER_MINECARTS at pos, falling back to HOPPERS when it is unset.
     */
    fun canHopperMinecartOperate(world: class_1937, pos: class_2338): Boolean {
        val serverLevel = world as? class_3218 ?: return true
        val state = resolve(
            serverLevel.method_27983().method_29177().toString(),
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260(),
            RegionFlag.HOPPER_MINECARTS
        )
        return state != RegionFlagState.DENY
    }

    /**
     * True when no position resolves flag to DENY, including for an empty collection. Parent
     * fallback applies here; player bypasses do not.
     */
    private fun environmentAllowed(world: class_3218, positions: Collection<class_2338>, flag: RegionFlag): Boolean {
        val worldId = world.method_27983().method_29177().toString()
        return positions.none { pos ->
            resolve(worldId, pos.method_10263(), pos.method_10264(), pos.method_10260(), flag) == RegionFlagState.DENY
        }
    }

    /**
     * Pairs a hopper container's server world with its position, with minecart marking the
     * class_1700 case.
     */
    private data class HopperContext(val world: class_3218, val pos: class_2338, val minecart: Boolean)

    /**
     * Returns null for a non-server world or for any type other than class_2614 and class_1700,
     * and callers then skip their check and return true. Block entities report their position
     * through method_11016, minecarts through method_24515.
     */
    private fun hopperContext(hopper: class_2615): HopperContext? {
        return when (hopper) {
            is class_2614 -> {
                val world = hopper.method_10997() as? class_3218 ?: return null
                HopperContext(world, hopper.method_11016(), false)
            }

            is class_1700 -> {
                val world = hopper.method_37908() as? class_3218 ?: return null
                HopperContext(world, hopper.method_24515(), true)
            }

            else -> null
        }
    }

    /**
     * Same mapping as the class_2615 overload, for callers holding a class_1263.
     */
    private fun hopperContext(inventory: class_1263): HopperContext? {
        return when (inventory) {
            is class_2614 -> {
                val world = inventory.method_10997() as? class_3218 ?: return null
                HopperContext(world, inventory.method_11016(), false)
            }

            is class_1700 -> {
                val world = inventory.method_37908() as? class_3218 ?: return null
                HopperContext(world, inventory.method_24515(), true)
            }

            else -> null
        }
    }

    /**
     * Unlike most checks, this one sends the deny message itself.
     */
    fun canUsePortal(player: class_3222, world: class_3218, pos: class_2338): Boolean {
        if (can(player, world, pos, RegionFlag.USE_PORTALS)) {
            return true
        }
        deny(player)
        return false
    }

    /**
     * Checks MOB_SPAWNING at the entity's position, with entity exceptions matched against its
     * type id. This flag has no fallback.
     */
    fun canMobSpawn(world: class_3218, entity: class_1297): Boolean {
        val worldId = world.method_27983().method_29177().toString()
        val pos = entity.method_24515()
        val entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString()
        return resolveEntity(
            worldId,
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260(),
            RegionFlag.MOB_SPAWNING,
            entityId
        ) != RegionFlagState.DENY
    }

    /**
     * A player holding a bypass permission for FALL_DAMAGE always gets true, the same result as a
     * position where the flag is not denied.
     */
    fun canTakeFallDamage(player: class_3222): Boolean {
        val world = player.method_51469()
        val pos = player.method_24515()
        return can(player, world, pos, RegionFlag.FALL_DAMAGE)
    }

    /**
     * The mob defaults to RegionProtectionContext.currentMob(), evaluated on each call that omits
     * it; with no mob, or in a non-server world, the grief is allowed. A per-type flag is tried
     * first, and any ALLOW or DENY from it is final; only UNSET falls through to MOB_GRIEFING.
     * Both lookups match entity exceptions against the mob's type id.
     */
    fun canMobGrief(
        world: class_1937,
        pos: class_2338,
        mob: class_1308? = RegionProtectionContext.currentMob()
    ): Boolean {
        val serverWorld = world as? class_3218 ?: return true
        val mobEntity = mob ?: return true

        val worldId = serverWorld.method_27983().method_29177().toString()
        val entityId = class_7923.field_41177.method_10221(mobEntity.method_5864()).toString()

        val specificFlag = specificMobGriefingFlag(entityId)

        if (specificFlag != null) {
            val specificState = resolveEntity(
                worldId = worldId,
                x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260(),
                flag = specificFlag,
                entityId = entityId
            )

            if (specificState != RegionFlagState.UNSET) {
                return specificState != RegionFlagState.DENY
            }
        }

        val genericState = resolveEntity(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.MOB_GRIEFING,
            entityId = entityId
        )

        return genericState != RegionFlagState.DENY
    }

    /**
     * Matches exact type ids only; any other mob has no specific flag.
     */
    private fun specificMobGriefingFlag(entityId: String): RegionFlag? {
        return when (entityId) {
            "minecraft:villager" -> RegionFlag.VILLAGER_GRIEFING
            "minecraft:enderman" -> RegionFlag.ENDERMAN_GRIEFING
            "minecraft:sheep" -> RegionFlag.SHEEP_GRIEFING
            "minecraft:wither" -> RegionFlag.WITHER_BLOCK_DAMAGE
            "minecraft:ravager" -> RegionFlag.RAVAGER_GRIEFING
            "minecraft:ender_dragon" -> RegionFlag.DRAGON_BLOCK_DAMAGE
            else -> null
        }
    }

    /**
     * Tries the flag picked from the explosion's entities first: ALLOW or DENY from it is final,
     * and UNSET falls back to EXPLOSIONS. Example: a TNT explosion where TNT_BLOCK_DAMAGE is unset
     * and EXPLOSIONS is DENY returns false.
     */
    fun canExplosionBlockDamage(
        world: class_1937,
        pos: class_2338,
        explosion: class_1927
    ): Boolean {
        val serverWorld = world as? class_3218 ?: return true
        val worldId = serverWorld.method_27983().method_29177().toString()

        val specificFlag = explosionBlockDamageFlag(explosion)

        if (specificFlag != null) {
            val state = resolve(
                worldId = worldId,
                x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260(),
                flag = specificFlag
            )

            if (state != RegionFlagState.UNSET) {
                return state != RegionFlagState.DENY
            }
        }

        val genericState = resolve(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.EXPLOSIONS
        )

        return genericState != RegionFlagState.DENY
    }

    /**
     * Branches are tested in order and the first hit wins, so a direct TNT entity beats any
     * causing entity, and a creeper cause is checked before wither and ghast. The ghast case needs
     * both a fireball as the direct entity and a ghast as the cause; a fireball from anything else
     * gets no specific flag.
     */
    private fun explosionBlockDamageFlag(explosion: class_1927): RegionFlag? {
        val directEntityId = explosion.method_46406()
            ?.let { class_7923.field_41177.method_10221(it.method_5864()).toString() }

        val causingEntityId = explosion.method_8347()
            ?.let { class_7923.field_41177.method_10221(it.method_5864()).toString() }

        return when {
            directEntityId == "minecraft:tnt" -> RegionFlag.TNT_BLOCK_DAMAGE

            directEntityId == "minecraft:creeper" ||
                    causingEntityId == "minecraft:creeper" -> RegionFlag.CREEPER_BLOCK_DAMAGE

            directEntityId == "minecraft:wither_skull" ||
                    directEntityId == "minecraft:wither" ||
                    causingEntityId == "minecraft:wither" -> RegionFlag.WITHER_BLOCK_DAMAGE

            directEntityId == "minecraft:fireball" &&
                    causingEntityId == "minecraft:ghast" -> RegionFlag.GHAST_BLOCK_DAMAGE

            directEntityId == "minecraft:end_crystal" -> RegionFlag.END_CRYSTAL_BLOCK_DAMAGE

            else -> null
        }
    }

    /**
     * Attacker checks run first and can only refuse. Next comes the specific damage flag, which
     * decides either way, then tag-based checks that can only refuse. A target outside a server
     * world always takes damage.
     */
    fun canTakeDamage(target: class_1309, source: class_1282): Boolean {
        val world = target.method_37908() as? class_3218 ?: return true
        val worldId = world.method_27983().method_29177().toString()
        val pos = target.method_24515()

        val attacker = source.method_5529()

        // When the target is a player, player attackers are judged by ATTACK_PLAYERS through can,
        // so the attacker's bypasses count and they see the deny message.
        if (target is class_3222) {
            if (attacker is class_3222) {
                if (!can(attacker, world, pos, RegionFlag.ATTACK_PLAYERS)) {
                    deny(attacker)
                    return false
                }
            }

            // A class_1308 attacker is matched by its own type id in the MOB_DAMAGE_PLAYERS
            // exceptions.
            if (attacker is class_1308) {
                val attackerState = resolveDamageEntity(
                    worldId = worldId,
                    pos = pos,
                    flag = RegionFlag.MOB_DAMAGE_PLAYERS,
                    entity = attacker
                )

                if (attackerState == RegionFlagState.DENY) {
                    return false
                }
            }
        } else {
            // When the target is not a player, a player attacker is checked with ATTACK_MOBS at
            // the target's position, and the exceptions match the target's type id, not the
            // attacker's.
            if (attacker is class_3222) {
                if (!canAttackEntity(
                        player = attacker,
                        world = world,
                        entity = target,
                        flag = RegionFlag.ATTACK_MOBS
                    )
                ) {
                    deny(attacker)
                    return false
                }
            }

            // Mob-on-mob damage matches exceptions against the attacker's id, unlike the player
            // branch above.
            if (attacker is class_1308) {
                val attackerState = resolveDamageEntity(
                    worldId = worldId,
                    pos = pos,
                    flag = RegionFlag.MOB_DAMAGE_MOBS,
                    entity = attacker
                )

                if (attackerState == RegionFlagState.DENY) {
                    return false
                }
            }
        }

        // An ALLOW here returns true before the projectile, explosion, fire, drowning and freezing
        // checks, so it overrides a DENY on those flags. For example, a source mapped to
        // LAVA_DAMAGE with that flag set to ALLOW returns true even if it also carries the tag
        // checked for FIRE_DAMAGE and that flag is DENY.
        val specificFlag = specificDamageFlag(source)
        if (specificFlag != null) {
            val specificState = resolve(
                worldId = worldId,
                x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260(),
                flag = specificFlag
            )

            when (specificState) {
                RegionFlagState.DENY -> return false
                RegionFlagState.ALLOW -> return true
                RegionFlagState.UNSET -> Unit
            }
        }

        // The remaining checks are independent, so a source carrying several of these tags is
        // refused if any of their flags is DENY. The projectile check matches exceptions against
        // the entity from method_5526 when there is one.
        if (source.method_48789(class_8103.field_42247)) {
            val projectileState = resolveDamageEntity(
                worldId = worldId,
                pos = pos,
                flag = RegionFlag.PROJECTILE_DAMAGE,
                entity = source.method_5526()
            )

            if (projectileState == RegionFlagState.DENY) {
                return false
            }
        }

        if (source.method_48789(class_8103.field_42249)) {
            if (
                resolve(
                    worldId,
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),
                    RegionFlag.EXPLOSION_DAMAGE
                ) == RegionFlagState.DENY
            ) {
                return false
            }
        }

        if (source.method_48789(class_8103.field_42246)) {
            if (
                resolve(
                    worldId,
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),
                    RegionFlag.FIRE_DAMAGE
                ) == RegionFlagState.DENY
            ) {
                return false
            }
        }

        if (source.method_48789(class_8103.field_42251)) {
            if (
                resolve(
                    worldId,
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),
                    RegionFlag.DROWNING_DAMAGE
                ) == RegionFlagState.DENY
            ) {
                return false
            }
        }

        if (source.method_48789(class_8103.field_42252)) {
            if (
                resolve(
                    worldId,
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),
                    RegionFlag.FREEZING_DAMAGE
                ) == RegionFlagState.DENY
            ) {
                return false
            }
        }

        // No check denied, so the damage goes through; UNSET everywhere also ends here.
        return true
    }

    /**
     * The first matching damage type wins, and two types share MAGIC_DAMAGE. Sources matching none
     * have no specific flag, so only the tag checks apply to them.
     */
    private fun specificDamageFlag(source: class_1282): RegionFlag? {
        return when {
            source.method_49708(class_8111.field_42347) -> RegionFlag.VOID_DAMAGE
            source.method_49708(class_8111.field_42340) -> RegionFlag.SUFFOCATION_DAMAGE
            source.method_49708(class_8111.field_42341) -> RegionFlag.CRAMMING_DAMAGE
            source.method_49708(class_8111.field_42343) -> RegionFlag.STARVATION_DAMAGE
            source.method_49708(class_8111.field_42344) -> RegionFlag.CACTUS_DAMAGE
            source.method_49708(class_8111.field_42353) -> RegionFlag.SWEET_BERRY_DAMAGE
            source.method_49708(class_8111.field_42336) -> RegionFlag.LIGHTNING_DAMAGE
            source.method_49708(class_8111.field_42338) -> RegionFlag.LAVA_DAMAGE
            source.method_49708(class_8111.field_42339) -> RegionFlag.HOT_FLOOR_DAMAGE
            source.method_49708(class_8111.field_51566) -> RegionFlag.CAMPFIRE_DAMAGE
            source.method_49708(class_8111.field_42346) -> RegionFlag.FLY_INTO_WALL_DAMAGE
            source.method_49708(class_8111.field_42355) -> RegionFlag.STALAGMITE_DAMAGE
            source.method_49708(class_8111.field_42350) -> RegionFlag.WITHER_DAMAGE
            source.method_49708(class_8111.field_42351) -> RegionFlag.DRAGON_BREATH_DAMAGE
            source.method_49708(class_8111.field_42352) -> RegionFlag.DRY_OUT_DAMAGE
            source.method_49708(class_8111.field_42333) -> RegionFlag.SONIC_BOOM_DAMAGE
            source.method_49708(class_8111.field_42349) || source.method_49708(class_8111.field_42329) ->
                RegionFlag.MAGIC_DAMAGE
            source.method_49708(class_8111.field_44868) -> RegionFlag.WORLD_BORDER_DAMAGE

            else -> null
        }
    }

    /**
     * With no entity, the flag is resolved without exceptions; otherwise the entity's type id is
     * matched against entity exceptions.
     */
    private fun resolveDamageEntity(
        worldId: String,
        pos: class_2338,
        flag: RegionFlag,
        entity: class_1297?
    ): RegionFlagState {
        if (entity == null) {
            return resolve(worldId, pos.method_10263(), pos.method_10264(), pos.method_10260(), flag)
        }

        val entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString()

        return resolveEntity(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = flag,
            entityId = entityId
        )
    }


    /**
     * As with canTakeFallDamage, a bypass permission for HUNGER_LOSS yields true.
     */
    fun canLoseHunger(player: class_3222): Boolean {
        val world = player.method_51469()
        val pos = player.method_24515()
        return can(player, world, pos, RegionFlag.HUNGER_LOSS)
    }

    fun canNaturalRegenerate(player: class_3222): Boolean {
        val world = player.method_51469()
        val pos = player.method_24515()
        return can(player, world, pos, RegionFlag.NATURAL_REGENERATION)
    }

    /**
     * Resolves at the target's position, with exceptions matched against the targeting mob's id.
     * The flag depends on whether the target is a player; an ALLOW or DENY there is final, and
     * only UNSET falls back to MOB_TARGETING. Non-server worlds pass.
     */
    fun canMobTarget(mob: class_1308, target: class_1309): Boolean {
        val world = target.method_37908() as? class_3218 ?: return true
        val pos = target.method_24515()
        val worldId = world.method_27983().method_29177().toString()
        val mobId = class_7923.field_41177.method_10221(mob.method_5864()).toString()

        val specificFlag = if (target is class_3222) {
            RegionFlag.MOB_TARGETING_PLAYERS
        } else {
            RegionFlag.MOB_TARGETING_MOBS
        }

        val specificState = resolveEntity(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = specificFlag,
            entityId = mobId
        )

        if (specificState != RegionFlagState.UNSET) {
            return specificState != RegionFlagState.DENY
        }

        val genericState = resolveEntity(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.MOB_TARGETING,
            entityId = mobId
        )

        return genericState != RegionFlagState.DENY
    }

    /**
     * Players always drop loot here. A class_1308 first tries MOB_DROPS, where ALLOW or DENY is
     * final. Every other entity, and a mob whose MOB_DROPS is unset, is judged by ENTITY_DROPS.
     * Both lookups use the entity's type id for exceptions.
     */
    fun canEntityDropLoot(entity: class_1309): Boolean {
        if (entity is class_3222) return true

        val world = entity.method_37908() as? class_3218 ?: return true
        val pos = entity.method_24515()
        val worldId = world.method_27983().method_29177().toString()
        val entityId = class_7923.field_41177.method_10221(entity.method_5864()).toString()

        if (entity is class_1308) {
            val specificState = resolveEntity(
                worldId = worldId,
                x = pos.method_10263(),
                y = pos.method_10264(),
                z = pos.method_10260(),
                flag = RegionFlag.MOB_DROPS,
                entityId = entityId
            )

            if (specificState != RegionFlagState.UNSET) {
                return specificState != RegionFlagState.DENY
            }
        }

        val genericState = resolveEntity(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.ENTITY_DROPS,
            entityId = entityId
        )

        return genericState != RegionFlagState.DENY
    }

    /**
     * Players are excluded. Other entities need EXPERIENCE_DROPS to avoid DENY at their position,
     * with type-id exceptions.
     */
    fun canEntityDropExperience(entity: class_1309): Boolean {
        if (entity is class_3222) return true

        val world = entity.method_37908() as? class_3218 ?: return true
        val pos = entity.method_24515()
        val worldId = world.method_27983().method_29177().toString()

        val entityId = class_7923.field_41177
            .method_10221(entity.method_5864())
            .toString()

        val state = resolveEntity(
            worldId = worldId,
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.EXPERIENCE_DROPS,
            entityId = entityId
        )

        return state != RegionFlagState.DENY
    }

    /**
     * Item exceptions are matched against the id of the item in the entity's stack (method_6983),
     * not the entity type.
     */
    fun canItemDespawn(entity: class_1542): Boolean {
        val world = entity.method_37908() as? class_3218 ?: return true
        val pos = entity.method_24515()

        val itemId = class_7923.field_41178
            .method_10221(entity.method_6983().method_7909())
            .toString()

        val state = resolveItem(
            worldId = world.method_27983().method_29177().toString(),
            x = pos.method_10263(),
            y = pos.method_10264(),
            z = pos.method_10260(),
            flag = RegionFlag.ITEM_DESPAWN,
            itemId = itemId
        )

        return state != RegionFlagState.DENY
    }

    /**
     * Picks the flag by block class first, then by name; a block matching neither returns true
     * without a region lookup. Example: a block whose path is oak_sapling matches the _sapling
     * suffix and is checked under BLOCK_GROWTH, while a class_2397 block is always LEAF_DECAY,
     * whatever its name.
     */
    fun canNaturalBlockTick(world: class_3218, pos: class_2338, state: class_2680): Boolean {
        val blockId = class_7923.field_41175.method_10221(state.method_26204())
        val blockPath = blockId.method_12832()

        val flag = when {
            state.method_26204() is class_2397 -> RegionFlag.LEAF_DECAY
            state.method_26204() is class_2386 -> RegionFlag.ICE_MELT
            state.method_26204() is class_2488 -> RegionFlag.SNOW_MELT
            isGrowthBlock(blockPath) -> RegionFlag.BLOCK_GROWTH
            else -> return true
        }

        // Block exceptions use the full namespaced id, while isGrowthBlock saw only blockPath, so
        // exceptions can single out one namespace.
        return resolveBlock(
            world.method_27983().method_29177().toString(),
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260(),
            flag,
            blockId.toString()
        ) != RegionFlagState.DENY
    }

    /**
     * Compares the path only, so a block from any namespace with one of these paths counts. The
     * suffix checks cover every path ending in _sapling or _stem, such as melon_stem.
     */
    private fun isGrowthBlock(path: String): Boolean {
        return path == "wheat" ||
                path == "carrots" ||
                path == "potatoes" ||
                path == "beetroots" ||
                path == "nether_wart" ||
                path == "cocoa" ||
                path == "sugar_cane" ||
                path == "cactus" ||
                path == "bamboo" ||
                path == "bamboo_sapling" ||
                path == "sweet_berry_bush" ||
                path == "cave_vines" ||
                path == "cave_vines_plant" ||
                path == "chorus_flower" ||
                path == "kelp" ||
                path == "twisting_vines" ||
                path == "weeping_vines" ||
                path == "vine" ||
                path == "torchflower_crop" ||
                path == "pitcher_crop" ||
                path == "mangrove_propagule" ||
                path == "pointed_dripstone" ||
                path == "budding_amethyst" ||
                path == "brown_mushroom" ||
                path == "red_mushroom" ||
                path == "grass_block" ||
                path == "mycelium" ||
                path.endsWith("_sapling") ||
                path.endsWith("_stem")
    }
}
