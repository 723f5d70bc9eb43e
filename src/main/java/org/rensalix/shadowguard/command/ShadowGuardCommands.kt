/*
 * Defines the server command tree rooted at /sg and the handlers behind each branch. Fabric's
 * registration event calls the dispatcher builder, which wires each literal or argument node to a
 * private handler. Each handler looks up state in the region, selection, bypass and runtime
 * managers, changes it where needed, and replies. Every reply goes through one of three formatting
 * helpers. Handlers return 1 on success and 0 on any refusal, and that value becomes Brigadier's
 * command result.
 */
package org.rensalix.shadowguard.command

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.arguments.StringArgumentType

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2172
import net.minecraft.class_2186
import net.minecraft.class_3222

import org.rensalix.shadowguard.gui.ui.ShadowGuardMainGui
import org.rensalix.shadowguard.manager.RegionBypassManager
import org.rensalix.shadowguard.manager.RegionManager
import org.rensalix.shadowguard.manager.RegionRuntimeManager
import org.rensalix.shadowguard.manager.RegionSelectionManager
import org.rensalix.shadowguard.protection.RegionFlag
import org.rensalix.shadowguard.protection.RegionFlagState
import org.rensalix.shadowguard.selection.RegionWand
import org.rensalix.shadowguard.utils.CustomColorParser
import org.rensalix.shadowguard.utils.PermissionsSystem

/**
 * Stateless apart from its two constants, so every registration and every command run share the
 * same prefix and permission checker.
 */
object ShadowGuardCommands  {

    /**
     * Must match, character for character, the prefix written into many message literals below,
     * since send and error strip it with removePrefix before adding it back; any drift would print
     * it twice.
     */
    private const val PREFIX = "&5ShadowGuard &8» "
    /**
     * One checker shared by the root command and every requires predicate; the predicates call it
     * each time Brigadier tests a node, not once at registration.
     */
    private val permissions = PermissionsSystem()

    /**
     * Call once during mod setup; the lambda rebuilds the whole /sg tree on the dispatcher each
     * time the event fires, ignoring the other two callback arguments.
     */
    fun register() {
        CommandRegistrationCallback.EVENT.register { dispatcher, _ ,_ ->
            register(dispatcher)
        }
    }

    /**
     * Builds the tree. Each child's requires predicate makes Brigadier refuse the branch and leave
     * it out of suggestions for sources that lack the node, so the handlers themselves never
     * recheck permission. The root literal and help have no requires, so any source can reach
     * them.
     */
    private fun register(dispatcher: CommandDispatcher<class_2168>) {
        dispatcher.register(
            class_2170.method_9247("sg")
                .executes { ctx ->
                    val player = ctx.source.method_44023()

                    // A source with no player, such as the console, gets the help listing instead
                    // of the menu and skips the permission check entirely.
                    if (player == null) {
                        help(ctx.source)
                    } else {
                        // The root has no requires predicate, so the GUI permission is checked
                        // here by hand, letting unpermitted players still see an error instead of
                        // an unknown command.
                        if (!permissions.hasPermissionOrOp(ctx.source, "shadowguard.gui")) {
                            error(
                                ctx.source,
                                "ʏᴏᴜ ᴅᴏ ɴᴏᴛ ʜᴀᴠᴇ ᴘᴇʀᴍɪssɪᴏɴ ᴛᴏ ᴏᴘᴇɴ ᴛʜᴇ sʜᴀᴅᴏᴡɢᴜᴀʀᴅ ᴍᴇɴᴜ."
                            )
                            // Leaves the lambda with 0 without opening the menu.
                            return@executes 0
                        }

                        // Only reached by a player holding shadowguard.gui or operator status.
                        ShadowGuardMainGui.open(player)
                        1
                    }
                }

                .then(
                    class_2170.method_9247("help")
                        .executes { ctx ->
                            help(ctx.source)
                        }
                )

                .then(
                    class_2170.method_9247("wand")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.wand") }
                        .executes { ctx ->
                            wand(ctx.source)
                        }
                )

                .then(
                    class_2170.method_9247("pos1")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.selection") }
                        .executes { ctx ->
                            position(ctx.source, first = true)
                        }
                )

                .then(
                    class_2170.method_9247("pos2")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.selection") }
                        .executes { ctx ->
                            position(ctx.source, first = false)
                        }
                )

                .then(
                    class_2170.method_9247("create")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.region.create") }
                        .then(
                            class_2170.method_9244("region", StringArgumentType.word())
                                .executes { ctx ->
                                    create(
                                        ctx.source,
                                        StringArgumentType.getString(ctx, "region")
                                    )
                                }
                        )
                )

                .then(
                    class_2170.method_9247("delete")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.region.delete") }
                        .then(
                            class_2170.method_9244("region", StringArgumentType.word())
                                .suggests { _, builder ->
                                    class_2172.method_9265(
                                        RegionManager.all().map { it.id },
                                        builder
                                    )
                                }
                                .executes { ctx ->
                                    delete(
                                        ctx.source,
                                        StringArgumentType.getString(ctx, "region")
                                    )
                                }
                        )
                )

                .then(
                    class_2170.method_9247("list")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.region.list") }
                        .executes { ctx ->
                            list(ctx.source)
                        }
                )

                .then(
                    class_2170.method_9247("info")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.region.info") }
                        .then(
                            class_2170.method_9244("region", StringArgumentType.word())
                                .suggests { _, builder ->
                                    class_2172.method_9265(
                                        RegionManager.all().map { it.id },
                                        builder
                                    )
                                }
                                .executes { ctx ->
                                    info(
                                        ctx.source,
                                        StringArgumentType.getString(ctx, "region")
                                    )
                                }
                        )
                )

                .then(
                    class_2170.method_9247("priority")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.region.priority") }
                        .then(
                            class_2170.method_9244("region", StringArgumentType.word())
                                .suggests { _, builder ->
                                    class_2172.method_9265(
                                        RegionManager.all().map { it.id },
                                        builder
                                    )
                                }
                                .then(
                                    class_2170.method_9244("priority", IntegerArgumentType.integer())
                                        .executes { ctx ->
                                            priority(
                                                ctx.source,
                                                StringArgumentType.getString(ctx, "region"),
                                                IntegerArgumentType.getInteger(ctx, "priority")
                                            )
                                        }
                                )
                        )
                )

                .then(
                    class_2170.method_9247("flag")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.region.flag") }
                        .then(
                            class_2170.method_9244("region", StringArgumentType.word())
                                .suggests { _, builder ->
                                    class_2172.method_9265(
                                        RegionManager.all().map { it.id },
                                        builder
                                    )
                                }
                                .then(
                                    class_2170.method_9244("flag", StringArgumentType.word())
                                        .suggests { _, builder ->
                                            class_2172.method_9265(
                                                RegionFlag.entries.map { it.id },
                                                builder
                                            )
                                        }
                                        .then(
                                            class_2170.method_9244("state", StringArgumentType.word())
                                                .suggests { _, builder ->
                                                    class_2172.method_9265(
                                                        listOf("allow", "deny", "unset"),
                                                        builder
                                                    )
                                                }
                                                .executes { ctx ->
                                                    flag(
                                                        ctx.source,
                                                        StringArgumentType.getString(ctx, "region"),
                                                        StringArgumentType.getString(ctx, "flag"),
                                                        StringArgumentType.getString(ctx, "state")
                                                    )
                                                }
                                        )
                                )
                        )
                )

                .then(
                    class_2170.method_9247("bypass")
                        .requires { permissions.hasPermissionOrOp(it, "shadowguard.bypass.manage") }
                        .then(
                            class_2170.method_9244("player", class_2186.method_9305())
                                .then(
                                    class_2170.method_9244("region", StringArgumentType.word())
                                        .suggests { _, builder ->
                                            class_2172.method_9265(
                                                RegionManager.all().map { it.id },
                                                builder
                                            )
                                        }
                                        .executes { ctx ->
                                            bypass(
                                                ctx.source,
                                                class_2186.method_9315(ctx, "player"),
                                                StringArgumentType.getString(ctx, "region")
                                            )
                                        }
                                )
                        )
                )
        )
    }

    /**
     * Gives the caller one wand and counts as success even when it had to be dropped rather than
     * stored.
     */
    private fun wand(source: class_2168): Int {
        val player = player(source) ?: return 0

        // A fresh wand item is built on every call, so repeated use hands out separate items.
        val wand = RegionWand.create()

        // Drop the wand at the player's feet if it does not fit in the inventory
        if (!player.method_7270(wand)) {
            player.method_7328(wand, false)
        }

        send(
            source,
            "&7ʏᴏᴜ ʀᴇᴄᴇɪᴠᴇᴅ ᴛʜᴇ &5ShadowGuard &eWand&7."
        )

        return 1
    }

    /**
     * One handler serves pos1 and pos2; first picks which corner of the caller's selection is
     * overwritten with the block position they stand on.
     */
    private fun position(
        source: class_2168,
        first: Boolean
    ): Int {
        val player = player(source) ?: return 0
        // The position is taken from the player at the moment the command runs, so moving and
        // rerunning replaces the stored corner.
        val pos = player.method_24515()
        if (first) {
            RegionSelectionManager.setPos1(player, pos)
        } else {
            RegionSelectionManager.setPos2(player, pos)
        }
        // The literal already starts with PREFIX, which send strips and adds again, so it shows
        // once; the position number prints as 1 when first is true and 2 otherwise.
        send(
            source,
            "&5ShadowGuard &8» &7ᴘᴏsɪᴛɪᴏɴ ${if (first) 1 else 2} sᴇᴛ ᴛᴏ &e${pos.method_10263()}, ${pos.method_10264()}, ${pos.method_10260()}&7."
        )
        return 1
    }

    /**
     * Turns the caller's completed two-corner selection into a named region; the selection is read
     * here and passed on unchanged.
     */
    private fun create(source: class_2168, id: String): Int {
        val player = player(source) ?: return 0

        val selection = RegionSelectionManager.get(player)

        // Refuses early when either no selection exists yet or it lacks a corner, so
        // RegionManager.create is only called with a selection that passed isComplete.
        if (selection == null || !selection.isComplete()) {
            error(source, "&5ShadowGuard &8» &cʏᴏᴜ ᴍᴜsᴛ sᴇʟᴇᴄᴛ ᴘᴏsɪᴛɪᴏɴ &f1 &7ᴀɴᴅ ᴘᴏsɪᴛɪᴏɴ &f2 &cꜰɪʀsᴛ.")
            return 0
        }

        // The when has no else branch, so these four cases must cover every CreateResult; adding a
        // result type means adding a branch here.
        return when (val result = RegionManager.create(id, selection)) {

            is RegionManager.CreateResult.Success -> {
                // Only Success carries a region; its three sizes are reported, for example 10 x 5
                // x 10 after creation.
                val region = result.region

                send(
                    source,
                    "&5ShadowGuard &8» &2ʀᴇɢɪᴏɴ &e${region.id} &2ᴄʀᴇᴀᴛᴇᴅ sᴜᴄᴄᴇssꜰᴜʟʟʏ. &8(&7${region.sizeX()} x ${region.sizeY()} x ${region.sizeZ()}&8)"
                )

                1
            }

            // word() already limits the argument to unquoted word characters, and RegionManager
            // then applies its own id rule, reported here.
            RegionManager.CreateResult.InvalidId -> {
                error(
                    source,
                    "&5ShadowGuard &8» &cɪɴᴠᴀʟɪᴅ ʀᴇɢɪᴏɴ ɪᴅ. ᴜsᴇ ᴏɴʟʏ &eʟᴇᴛᴛᴇʀs&c, &eɴᴜᴍʙᴇʀs&c, &e_ ᴀɴᴅ &e-&c."
                )

                0
            }

            RegionManager.CreateResult.AlreadyExists -> {
                error(
                    source,
                    "&5ShadowGuard &8» &cᴀ ʀᴇɢɪᴏɴ ᴡɪᴛʜ ᴛʜᴀᴛ ɪᴅ ᴀʟʀᴇᴀᴅʏ ᴇxɪsᴛs."
                )

                0
            }

            // Same message as the early check above, covering a selection that RegionManager still
            // judges incomplete.
            RegionManager.CreateResult.IncompleteSelection -> {
                error(
                    source,
                    "&5ShadowGuard &8» &cʏᴏᴜ ᴍᴜsᴛ sᴇʟᴇᴄᴛ ᴘᴏsɪᴛɪᴏɴ &f1 &7ᴀɴᴅ ᴘᴏsɪᴛɪᴏɴ &f2 &cꜰɪʀsᴛ."
                )

                0
            }
        }
    }

    /**
     * Works from the console as well, since it never asks for a player.
     */
    private fun delete(source: class_2168, id: String): Int {
        // A null result is treated as an unknown id and nothing else happens.
        val region = RegionManager.delete(id)

        if (region == null) {
            error(
                source,
                "&5ShadowGuard &8» &cʀᴇɢɪᴏɴ &e$id &cᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ."
            )
            return 0
        }

        // The runtime refresh needs the server from the source and runs only after the region was
        // removed, using the id of the returned region.
        val server = source.method_9211()

        RegionRuntimeManager.refresh(
            server,
            region.id
        )

        send(
            source,
            "&5ShadowGuard &8» &2ʀᴇɢɪᴏɴ &e${region.id} &2ᴅᴇʟᴇᴛᴇᴅ sᴜᴄᴄᴇssꜰᴜʟʟʏ."
        )

        return 1
    }

    /**
     * Lists regions with id, priority and flag count, one line each after a counted header.
     */
    private fun list(source: class_2168): Int {
        val player = source.method_44023()

        // Players only see the regions of their current world
        val regions = if (player != null) {
            // The world key of the player's current world, turned to a string, is the filter; a
            // region from another world is left out even though info and delete still find it by
            // id.
            RegionManager.all(
                player.method_51469().method_27983().method_29177().toString()
            )
        } else {
            RegionManager.all()
        }

        // An empty list is still a successful run, so this returns 1, not 0.
        if (regions.isEmpty()) {
            send(source, "&5ShadowGuard &8» &cᴛʜᴇʀᴇ ᴀʀᴇ ɴᴏ ʀᴇɢɪᴏɴs ʜᴇʀᴇ.")
            return 1
        }

        send(
            source,
            "&7ʀᴇɢɪᴏɴs &8(&e${regions.size}&8)&7:"
        )

        // Sorted by id in plain String order, so uppercase ids come before lowercase ones; the
        // lines use sendRaw so only the header carries the prefix.
        regions.sortedBy { it.id }.forEach { region ->
            sendRaw(
                source,
                "&8- &f${region.id} &8| &7ᴘʀɪᴏʀɪᴛʏ: &f${region.priority} &8| &7ꜰʟᴀɢs: &f${region.flags.size}"
            )
        }

        return 1
    }

    /**
     * Looks up by id across all worlds and prints bounds, size, volume, priority and flag count as
     * unprefixed lines under one prefixed header.
     */
    private fun info(source: class_2168, id: String): Int {
        val region = RegionManager.get(id)

        if (region == null) {
            error(
                source,
                "&5ShadowGuard &8» &cʀᴇɢɪᴏɴ &e$id &cᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ."
            )
            return 0
        }

        send(
            source,
            "&6ʀᴇɢɪᴏɴ ɪɴꜰᴏʀᴍᴀᴛɪᴏɴ ꜰᴏʀ &e${region.id}&6:"
        )

        sendRaw(
            source,
            "&8- &7ᴡᴏʀʟᴅ: &f${region.worldId}"
        )

        sendRaw(
            source,
            "&8- &7ᴍɪɴ: &f${region.minX}, ${region.minY}, ${region.minZ}"
        )

        sendRaw(
            source,
            "&8- &7ᴍᴀx: &f${region.maxX}, ${region.maxY}, ${region.maxZ}"
        )

        sendRaw(
            source,
            "&8- &7sɪᴢᴇ: &f${region.sizeX()} x ${region.sizeY()} x ${region.sizeZ()}"
        )

        sendRaw(
            source,
            "&8- &7ᴠᴏʟᴜᴍᴇ: &f${region.volume()}"
        )

        sendRaw(
            source,
            "&8- &7ᴘʀɪᴏʀɪᴛʏ: &f${region.priority}"
        )

        sendRaw(
            source,
            "&8- &7ꜰʟᴀɢs: &f${region.flags.size}"
        )

        return 1
    }

    /**
     * Any Int is accepted, including negative values, because the argument was declared with
     * integer() and no bounds.
     */
    private fun priority(
        source: class_2168,
        id: String,
        priority: Int
    ): Int {
        val region = RegionManager.get(id)

        if (region == null) {
            error(
                source,
                "&5ShadowGuard &8» &cʀᴇɢɪᴏɴ &e$id &cᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ."
            )
            return 0
        }

        // The region returned by get is changed in place, then saved; skipping the save would
        // leave the change unsaved.
        region.priority = priority

        RegionManager.save(region)

        send(
            source,
            "&5ShadowGuard &8» &7ᴘʀɪᴏʀɪᴛʏ ᴏꜰ &e${region.id} &7sᴇᴛ ᴛᴏ &e${priority}&7."
        )

        return 1
    }

    /**
     * Validates in order region, flag, state and stops at the first failure, so a bad region id is
     * reported even when the flag is also wrong.
     */
    private fun flag(
        source: class_2168,
        regionId: String,
        flagId: String,
        stateId: String
    ): Int {
        val region = RegionManager.get(regionId)

        if (region == null) {
            error(
                source,
                "&5ShadowGuard &8» &cʀᴇɢɪᴏɴ &e$regionId &cᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ."
            )
            return 0
        }

        // fromId resolves the typed flag id; suggestions come from RegionFlag entries, but any
        // word is accepted and checked only here.
        val flag = RegionFlag.fromId(flagId)

        if (flag == null) {
            error(
                source,
                "&5ShadowGuard &8» &cᴜɴᴋɴᴏᴡɴ ꜰʟᴀɢ &6$flagId&c."
            )
            return 0
        }

        // Matching is case-insensitive: Deny becomes deny and maps to DENY, while off falls to the
        // else branch, reports the error and returns 0 from flag itself.
        val state = when (stateId.lowercase()) {

            "allow" -> RegionFlagState.ALLOW

            "deny" -> RegionFlagState.DENY

            "unset" -> RegionFlagState.UNSET

            else -> {
                error(
                    source,
                    "&5ShadowGuard &8» &csᴛᴀᴛᴇ ᴍᴜsᴛ ʙᴇ ( &eᴀʟʟᴏᴡ &c| &eᴅᴇɴʏ &c| &eᴜɴsᴇᴛ&c )."
                )
                return 0
            }
        }

        // The flag map changes first and the save follows, as in priority.
        region.setFlag(flag, state)

        RegionManager.save(region)

        send(
            source,
            "&5ShadowGuard &8» &7ꜰʟᴀɢ &e${flag.id} &7ꜰᴏʀ ʀᴇɢɪᴏɴ &e${region.id} &7sᴇᴛ ᴛᴏ &d${state.name.lowercase()}&7."
        )

        return 1
    }

    /**
     * Flips one player's bypass for one region; the same command both turns it on and turns it
     * off.
     */
    private fun bypass(
        source: class_2168,
        target: class_3222,
        id: String
    ): Int {
        val region = RegionManager.get(id)

        if (region == null) {
            error(
                source,
                "&5ShadowGuard &8» &cʀᴇɢɪᴏɴ &e$id &cᴅᴏᴇs ɴᴏᴛ ᴇxɪsᴛ."
            )
            return 0
        }

        // The bypass is keyed by this value from the target, not by the displayed name.
        val playerId = target.method_5667()

        // toggle returns the new state, which picks the enabled or disabled wording below.
        val enabled = RegionBypassManager.toggle(
            playerId,
            region.id
        )

        send(
            source,
            "&5ShadowGuard &8» &7ʀᴇɢɪᴏɴ ʙʏᴘᴀss ꜰᴏʀ &e${target.method_5477().string} &7ɪɴ &b${region.id} &7ɪs ɴᴏᴡ ${
                if (enabled) "&aᴇɴᴀʙʟᴇᴅ" else "&cᴅɪsᴀʙʟᴇᴅ"
            }&7."
        )

        return 1
    }

    /**
     * Also the fallback for /sg from a non-player, so it must not ask for a player; it always
     * returns 1.
     */
    private fun help(source: class_2168): Int {
        send(source, "&7Available commands:")

        sendRaw(source, "&8• &6/sg &ewand")
        sendRaw(source, "&8• &6/sg &epos1")
        sendRaw(source, "&8• &6/sg &epos2")
        sendRaw(source, "&8• &6/sg &ecreate <region>")
        sendRaw(source, "&8• &6/sg &edelete <region>")
        sendRaw(source, "&8• &6/sg &elist")
        sendRaw(source, "&8• &6/sg &einfo <region>")
        sendRaw(source, "&8• &6/sg &epriority <region> <priority>")
        sendRaw(source, "&8• &6/sg &eflag <region> <flag> <allow|deny|unset>")
        sendRaw(source, "&8• &6/sg &ebypass <player> <region>")
        sendRaw(source, "&8• &6/sg &ehelp")

        return 1
    }

    /**
     * Returns the player behind the source or null, and in the null case has already sent the
     * error, so callers only need ?: return 0.
     */
    private fun player(source: class_2168): class_3222? {
        val player = source.method_44023()

        if (player == null) {
            error(
                source,
                "&5ShadowGuard &8» ᴛʜɪs ᴄᴏᴍᴍᴀɴᴅ ᴄᴀɴ ᴏɴʟʏ ʙᴇ ᴜsᴇᴅ ʙʏ ᴀ ᴘʟᴀʏᴇʀ."
            )
        }

        return player
    }

    /**
     * Standard reply path for headers and one-line results.
     */
    private fun send(
        source: class_2168,
        message: String
    ) {
        // Every message from send gets the ShadowGuard prefix here, once, whether or not the caller
        // already wrote it; the text is built inside a lambda rather than passed as a value.
        source.method_9226(
            {
                // For example, "&5ShadowGuard &8» &2done" loses its prefix and gains it back,
                // while "&7done" simply gains it, so both print with one prefix.
                CustomColorParser.processAllFormats(
                    PREFIX + message.removePrefix(PREFIX)
                )
            },
            false
        )
    }

    /**
     * For follow-up lines such as list entries and info fields, which should not repeat the
     * prefix.
     */
    private fun sendRaw(
        source: class_2168,
        message: String
    ) {
        source.method_9226(
            {
                CustomColorParser.processAllFormats(
                    message
                )
            },
            false
        )
    }

    /**
     * Used for every refusal; for example the create message "&5ShadowGuard &8» &cʏᴏᴜ…" becomes
     * PREFIX + "&c&cʏᴏᴜ…" after stripping and rebuilding.
     */
    private fun error(
        source: class_2168,
        message: String
    ) {
        // Errors get the prefix (once, as in send) and the &c colour code here and go through
        // method_9213 instead of method_9226.
        source.method_9213(
            CustomColorParser.processAllFormats(
                PREFIX + "&c" + message.removePrefix(PREFIX)
            )
        )
    }
}
