// The stand-in server's host side (no Minecraft counterpart): starts the mod and the server, and runs
// console action lines (see the README's "Start"), printing what players would see to standard output.
// Lines: `join NAME [op]`,
// `leave NAME`, `respawn NAME`, `perm NAME NODE`, `NAME /COMMAND`, `console /COMMAND`,
// `complete NAME /PARTIAL`, `NAME status`, `NAME screen`, `NAME tp X Y Z [WORLD]`, `NAME give ITEM [COUNT]`, `NAME hold SLOT`,
// `setblock X Y Z BLOCK [WORLD]`, `blocks X1 Y1 Z1 X2 Y2 Z2`, `spawn TYPE X Y Z [WORLD [SHOOTER]]`, `tick [N]`, `stop`;
// more lines in the Actions classes of MORE.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import me.lucko.fabric.api.permissions.v0.Permissions;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1676;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public final class StandInServer {
    private final MinecraftServer server;
    private boolean stopped;

    private StandInServer(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Initialises the mods (their onInitialize registers events), creates the server with its worlds and
     * commands (firing CommandRegistrationCallback), then fires SERVER_STARTED.
     */
    public static StandInServer start() {
        // Mods are initialised before the server is built, so handlers they register in
        // onInitialize are already in place when the constructor fires
        // CommandRegistrationCallback.
        FabricLoaderImpl.initializeMods();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return new StandInServer(server);
    }

    public MinecraftServer server() {
        return server;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** The offline-mode UUID of a player name, as vanilla derives it. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The online player with that name (ignoring case), or null. */
    public class_3222 player(String name) {
        return server.method_3760().method_14566(name);
    }

    /**
     * Runs one console line; what it prints goes to standard output. Tasks queued with server.execute run
     * once the action has finished.
     */
    public void run(String line) {
        try {
            dispatch(line);
            // Tasks run only after the action succeeds; if it throws, they stay queued until the
            // next successful line or the next tick, unlike a real server, which runs them
            // regardless.
            server.runTasks();
        } catch (ActionError e) {
            System.out.println("error: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            System.out.println("error: " + e);
        }
    }

    private void dispatch(String line) {
        String text = line.strip();
        if (text.isEmpty() || text.startsWith("#")) {
            return;
        }
        String[] words = text.split("\\s+");
        switch (words[0]) {
            case "join" -> join(arg(words, 1), words.length > 2 && words[2].equals("op"));
            case "leave" -> leave(online(arg(words, 1)));
            case "respawn" -> {
                server.method_3760().method_14556(online(arg(words, 1)), false);
                System.out.println(words[1] + " respawned");
            }
            case "perm" -> {
                Permissions.grant(uuidOf(arg(words, 1)), arg(words, 2));
                System.out.println(words[1] + " granted " + words[2]);
            }
            case "console" -> server.method_3734().method_44252(server.method_3739(), after(line, 1));
            case "complete" -> {
                class_3222 player = online(arg(words, 1));
                if (!arg(words, 2).startsWith("/")) {
                    throw new ActionError("usage: complete NAME /PARTIAL");
                }
                // Takes everything after the first '/' in the raw line, so 'complete Bob /gi'
                // completes 'gi' and keeps any trailing blanks.
                String partial = line.substring(line.indexOf('/') + 1);
                List<String> suggestions = server.method_3734().method_9235().complete(partial, player.method_5671());
                System.out.println(words[1] + " suggestions: " + String.join(", ", suggestions));
            }
            case "tick" -> {
                // The worlds advance only on this line, one tick per count, and never on a
                // 20-per-second clock as a real server's would.
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) {
                    server.tick();
                }
            }
            case "stop" -> stop();
            case "setblock" -> {
                class_2680 state = class_2246.parseState(arg(words, 4));
                if (state == null) {
                    throw new ActionError("unknown block " + words[4]);
                }
                class_3218 world = world(words, 5);
                class_2338 pos = pos(words, 1);
                world.method_8652(pos, state, 3);
                System.out.println("set " + world.method_8320(pos).method_26204() + " at " + at(pos));
            }
            case "blocks" -> {
                class_2338 a = pos(words, 1);
                class_2338 b = pos(words, 4);
                for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++) {
                    for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++) {
                        for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++) {
                            // Only the overworld is read, whatever world the players are in.
                            class_2680 state = server.method_30002().method_8320(new class_2338(x, y, z));
                            if (!state.method_26215()) {
                                System.out.println("block " + x + " " + y + " " + z + ": " + state.method_26204());
                            }
                        }
                    }
                }
            }
            case "spawn" -> {
                class_2960 id = class_2960.method_60654(arg(words, 1));
                if (!class_7923.field_41177.method_10250(id)) {
                    throw new ActionError("unknown entity type " + words[1]);
                }
                class_1299<?> type = class_7923.field_41177.method_10223(id);
                class_3218 world = world(words, 5);
                class_1297 shooter = words.length > 6 ? entity(words[6]) : null;
                class_1297 entity = type.method_5883(world);
                entity.method_5808(Double.parseDouble(arg(words, 2)), Double.parseDouble(arg(words, 3)),
                        Double.parseDouble(arg(words, 4)), 0.0f, 0.0f);
                if (shooter != null && entity instanceof class_1676 projectile) {
                    projectile.method_7432(shooter);
                }
                System.out.println(world.method_8649(entity)
                        ? "spawned " + class_7923.field_41177.method_10221(type) + " #" + entity.method_5628()
                        : "refused: spawn " + class_7923.field_41177.method_10221(type));
            }
            default -> {
                class_3222 player = player(words[0]);
                if (player == null && !more(words, text)) {
                    throw new ActionError("unknown action (or no player " + words[0] + " online): " + text);
                }
                if (player != null) {
                    playerAction(player, words, line);
                }
            }
        }
    }

    private void playerAction(class_3222 player, String[] words, String line) {
        String action = arg(words, 1);
        if (action.startsWith("/")) {
            server.method_3734().method_44252(player.method_5671(), after(line, 1));
            return;
        }
        switch (action) {
            case "status" -> System.out.println(words[0] + " status: " + status(player));
            case "screen" -> player.printScreen();
            case "give" -> {
                // As vanilla's /give: full stacks into the inventory, what does not fit is dropped.
                class_1792 item = WorldActions.item(arg(words, 2));
                int left = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                while (left > 0) {
                    // Splits the count into stacks of at most the item's max size: 70 of an item
                    // that stacks to 64 gives 64, then 6.
                    class_1799 stack = new class_1799(item, Math.min(left, item.method_7882()));
                    left -= stack.method_7947();
                    if (!player.method_7270(stack)) {
                        player.method_7328(stack, false);
                    }
                }
                System.out.println(words[0] + " got " + words[2]);
            }
            case "hold" -> {
                // No range check on the slot, whereas vanilla accepts a selected slot only from 0
                // to 8.
                player.method_31548().field_7545 = Integer.parseInt(arg(words, 2));
                System.out.println(words[0] + " holds " + describe(player.method_6047()));
            }
            case "tp" -> {
                class_3218 world = words.length > 5 ? world(words, 5) : player.method_51469();
                player.method_14251(world, Double.parseDouble(arg(words, 2)), Double.parseDouble(arg(words, 3)),
                        Double.parseDouble(arg(words, 4)), 0.0f, 0.0f);
                System.out.println(words[0] + " moved to " + world.method_27983().method_29177() + " " + words[2] + " "
                        + words[3] + " " + words[4]);
            }
            default -> {
                if (!more(words, line.strip())) {
                    throw new ActionError("unknown action: " + line.strip());
                }
            }
        }
    }

    private class_3218 world(String[] words, int index) {
        if (words.length <= index) {
            return server.method_30002();
        }
        class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(words[index])));
        if (world == null) {
            throw new ActionError("no world " + words[index]);
        }
        return world;
    }

    /** The online player with that name, else the entity with that id (`12` or `#12`) in any world. */
    class_1297 entity(String word) {
        class_3222 player = player(word);
        if (player != null) {
            return player;
        }
        try {
            // '#12' and '12' both give 12; a removed entity with that id counts as missing, and a
            // word that is not a number falls through to the error.
            int id = Integer.parseInt(word.replace("#", ""));
            for (class_3218 world : server.method_3738()) {
                class_1297 entity = world.method_8469(id);
                if (entity != null && !entity.method_31481()) {
                    return entity;
                }
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ActionError("no entity " + word);
    }

    /** A player's name, else `<type> #<id>`, with the stack of an item or the amount of an experience orb. */
    static String label(class_1297 entity) {
        if (entity instanceof class_3222 player) {
            return player.method_7334().getName();
        }
        String label = class_7923.field_41177.method_10221(entity.method_5864()) + " #" + entity.method_5628();
        if (entity instanceof class_1542 item) {
            return label + " " + describe(item.method_6983());
        }
        return entity instanceof class_1303 orb ? label + " xp " + orb.method_5919() : label;
    }

    static class_2338 pos(String[] words, int index) {
        return new class_2338(Integer.parseInt(arg(words, index)), Integer.parseInt(arg(words, index + 1)),
                Integer.parseInt(arg(words, index + 2)));
    }

    static String at(class_2338 pos) {
        return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
    }

    /** The console lines beyond the basic ones, by area; each group returns false for a line it does not know. */
    interface Actions {
        boolean handle(StandInServer server, String[] words, String line);
    }

    private static final List<Actions> MORE = List.of(new InteractionActions(), new WorldActions(), new ScreenActions());

    private boolean more(String[] words, String line) {
        for (Actions actions : MORE) {
            if (actions.handle(this, words, line)) {
                return true;
            }
        }
        return false;
    }

    private void join(String name, boolean op) {
        if (player(name) != null) {
            throw new ActionError(name + " is already online");
        }
        GameProfile profile = new GameProfile(uuidOf(name), name);
        if (op) {
            server.method_3760().method_14582(profile);
        }
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        // Every player joins at 0, 64, 0 in the overworld rather than at the world spawn.
        player.method_5814(0.0, 64.0, 0.0);
        server.method_3760().connect(player);
        System.out.println(name + " joined" + (op ? " as operator" : ""));
    }

    private void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        server.method_3760().method_14611(player);
        System.out.println(player.method_7334().getName() + " left");
    }

    /**
     * `<world> x y z | health h/max | food f saturation s | effects <effect>, ... | modifiers <attribute>
     * <modifier id> <value> <operation>, ... | inventory <slot>: <stack>, ...` (`none` for no effects or
     * modifiers, `empty` for an empty inventory).
     */
    private String status(class_3222 player) {
        List<String> effects = player.method_6026().stream().map(Object::toString).toList();
        List<String> modifiers = new ArrayList<>();
        for (class_1324 instance : player.method_6127().instances()) {
            for (class_1322 modifier : instance.method_6195()) {
                modifiers.add(instance.method_6198().method_40230().map(key -> key.method_29177().toString()).orElse("?")
                        + " " + modifier.id() + " " + modifier.value() + " "
                        + List.of("add_value", "add_multiplied_base", "add_multiplied_total").get(modifier.operation().ordinal()));
            }
        }
        List<String> inventory = new ArrayList<>();
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (!player.method_31548().method_5438(slot).method_7960()) {
                inventory.add(slot + ": " + describe(player.method_31548().method_5438(slot)));
            }
        }
        return player.method_51469().method_27983().method_29177() + " " + player.method_23317() + " "
                + player.method_23318() + " " + player.method_23321() + " | health " + player.method_6032() + "/"
                + player.method_6063() + " | food " + player.method_7344().method_7586() + " saturation "
                + player.method_7344().method_7589() + " | effects " + (effects.isEmpty() ? "none" : String.join(", ", effects))
                + " | modifiers " + (modifiers.isEmpty() ? "none" : String.join(", ", modifiers))
                + " | inventory " + (inventory.isEmpty() ? "empty" : String.join(", ", inventory));
    }

    /** Fires SERVER_STOPPING, disconnects every player (firing DISCONNECT) and forgets permission grants. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        for (class_3222 player : server.method_3760().method_14571()) {
            leave(player);
        }
        Permissions.clear();
    }

    /**
     * How a stack is printed: `<item path>[ xCOUNT][ "<custom name>"][ | lore <line> | <line>...][ | skin <first 8
     * characters of a head's texture hash>]`, or `empty`.
     */
    public static String describe(class_1799 stack) {
        if (stack.method_7960()) {
            return "empty";
        }
        StringBuilder builder = new StringBuilder(class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
        if (stack.method_7947() > 1) {
            builder.append(" x").append(stack.method_7947());
        }
        class_2561 name = stack.method_57824(class_9334.field_49631);
        if (name != null) {
            builder.append(" \"").append(name.getString()).append('"');
        }
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        if (lore != null && !lore.comp_2400().isEmpty()) {
            builder.append(" | lore");
            String separator = " ";
            for (class_2561 lineText : lore.comp_2400()) {
                builder.append(separator).append(lineText.getString());
                separator = " | ";
            }
        }
        class_9296 profile = stack.method_57824(class_9334.field_49617);
        if (profile != null) {
            for (var texture : profile.gameProfile().getProperties().get("textures")) {
                String json;
                try {
                    json = new String(Base64.getDecoder().decode(texture.value()), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    json = "";
                }
                // indexOf gives -1 when "texture/" is absent, so at becomes 7 and the check below
                // prints '?'; otherwise up to 8 characters after the marker are shown.
                int at = json.indexOf("texture/") + 8;
                builder.append(" | skin ").append(at < 8 ? "?" : json.substring(at, Math.min(json.length(), at + 8)));
            }
        }
        return builder.toString();
    }

    class_3222 online(String name) {
        class_3222 player = player(name);
        if (player == null) {
            throw new ActionError("no player " + name + " is online");
        }
        return player;
    }

    static String arg(String[] words, int index) {
        if (index >= words.length) {
            throw new ActionError("missing word " + (index + 1) + " in: " + String.join(" ", words));
        }
        return words[index];
    }

    /** The rest of the line after its first `count` words, without surrounding blanks. */
    static String after(String line, int count) {
        String rest = line.strip();
        for (int i = 0; i < count; i++) {
            // Each pass drops one word and the blanks after it: with count 1, 'Bob  /say hi'
            // leaves '/say hi'.
            rest = rest.substring(rest.indexOf(' ') + 1).stripLeading();
        }
        return rest;
    }

    /** A console line that cannot be carried out; printed as `error: <message>`. */
    static final class ActionError extends RuntimeException {
        ActionError(String message) {
            super(message);
        }
    }
}
