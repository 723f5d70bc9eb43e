// The stand-in server's console lines for the world protections (no Minecraft counterpart). Each line calls
// the method vanilla calls at that point (a mixin target), so the mod decides; then it prints the outcome.
// Lines: `NAME fall DISTANCE`, `ENTITY damage TYPE AMOUNT [ATTACKER]`, `NAME hunger [UPDATES]`,
// `NAME portal nether|end`, `NAME step X Y Z`, `NAME drop`, `NAME pickup ENTITY`, `item ITEM X Y Z [THROWER]`,
// `put X Y Z ITEM [COUNT]`, `kill ENTITY`, `age ENTITY TICKS`, `target ENTITY ENTITY`,
// `grief ENTITY X Y Z BLOCK`, `explode X Y Z POWER [ENTITY]`, `piston X Y Z`, `fire X Y Z`, `flow X Y Z`,
// `hopper X Y Z | hopper ENTITY`, `random-tick X Y Z`. ENTITY is an entity id or a player name. hunger adds 5
// exhaustion, then runs the updates (1 by default); age ticks the entity TICKS times (while it is there).
package net.minecraft.server;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1700;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_2423;
import net.minecraft.class_2614;
import net.minecraft.class_2665;
import net.minecraft.class_2680;
import net.minecraft.class_2846;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_5454;
import net.minecraft.class_7923;
import net.minecraft.class_8109;
import net.minecraft.class_8111;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static net.minecraft.server.StandInServer.arg;
import static net.minecraft.server.StandInServer.at;
import static net.minecraft.server.StandInServer.describe;
import static net.minecraft.server.StandInServer.label;
import static net.minecraft.server.StandInServer.pos;

/**
 * Turns one console command into calls on the game code that the world protections hook, then
 * prints the result. Dispatch runs in this order: a second word of damage goes to damage, a first
 * word naming a player goes to playerAction, and any other first word picks an action, with false
 * returned for words not handled. The block-changing actions record a cube of block states around
 * the spot before the call and print every state that differs afterwards.
 */
final class WorldActions implements StandInServer.Actions {
    @Override
    public boolean handle(StandInServer s, String[] words, String line) {
        class_3218 overworld = s.server().method_30002();
        if (words.length > 1 && words[1].equals("damage")) {
            damage(s, s.entity(words[0]), words);
            return true;
        }
        class_3222 player = s.player(words[0]);
        if (player != null) {
            return playerAction(s, player, words);
        }
        switch (words[0]) {
            case "item" -> {
                class_1542 item = new class_1542(overworld, Double.parseDouble(arg(words, 2)), Double.parseDouble(arg(words, 3)),
                        Double.parseDouble(arg(words, 4)), new class_1799(item(words[1])));
                if (words.length > 5) {
                    item.method_48349(s.entity(words[5]));
                }
                print(overworld.method_8649(item) ? "spawned " + label(item) : "refused: item " + words[1]);
            }
            case "put" -> {
                class_2338 pos = pos(words, 1);
                if (!(overworld.method_8321(pos) instanceof class_1263 inventory)) {
                    throw new StandInServer.ActionError("no container at " + at(pos));
                }
                class_2614.method_11260(null, inventory, new class_1799(item(arg(words, 4)), words.length > 5 ? Integer.parseInt(words[5]) : 1), null);
                inventory.method_5431();
                print("put " + words[4] + " into " + overworld.method_8320(pos).method_26204() + " at " + at(pos) + ": " + contents(inventory));
            }
            case "kill" -> {
                class_1297 entity = s.entity(arg(words, 1));
                class_1937 world = entity.method_37908();
                Set<Integer> before = new HashSet<>();
                world.method_27909().forEach(e -> before.add(e.method_5628()));
                entity.method_5768();
                List<String> drops = new ArrayList<>();
                world.method_27909().forEach(e -> {
                    if (!before.contains(e.method_5628())) {
                        drops.add(label(e));
                    }
                });
                print("killed " + label(entity) + ": drops " + (drops.isEmpty() ? "none" : String.join(", ", drops)));
            }
            case "age" -> {
                class_1297 entity = s.entity(arg(words, 1));
                int ticks = Integer.parseInt(arg(words, 2));
                int ticked = 0;
                while (ticked < ticks && !entity.method_31481()) {
                    ((class_3218) entity.method_37908()).method_18762(entity);
                    ticked++;
                }
                print(label(entity) + (entity.method_31481() ? " gone after " + ticked + " ticks" : " still there after "
                        + ticks + " ticks, age " + (entity instanceof class_1542 item ? item.method_6985() : entity.field_6012)));
            }
            case "target" -> {
                class_1308 mob = mob(s.entity(arg(words, 1)));
                if (!(s.entity(arg(words, 2)) instanceof class_1309 target)) {
                    throw new StandInServer.ActionError("cannot be targeted: " + words[2]);
                }
                mob.method_5980(target);
                print(label(mob) + (mob.method_5968() == null ? " has no target" : " targets " + label(mob.method_5968())));
            }
            case "grief" -> {
                class_1308 mob = mob(s.entity(arg(words, 1)));
                class_2338 pos = pos(words, 2);
                class_3218 world = (class_3218) mob.method_37908();
                Map<class_2338, class_2680> before = snapshot(world, pos, 0);
                // griefOnNextTick exists only on this stub's mob class; Minecraft has no such
                // method, and a mob there changes blocks from its own tick logic.
                mob.griefOnNextTick(pos, state(arg(words, 5)));
                world.method_18762(mob);
                changes("grief by " + label(mob), world, before);
            }
            case "explode" -> {
                double x = Double.parseDouble(arg(words, 1)), y = Double.parseDouble(arg(words, 2)), z = Double.parseDouble(arg(words, 3));
                float power = Float.parseFloat(arg(words, 4));
                class_1297 source = words.length > 5 ? s.entity(words[5]) : null;
                class_1937 world = source != null ? source.method_37908() : overworld;
                Map<class_2338, class_2680> before = snapshot(world, class_2338.method_49637(x, y, z), (int) Math.ceil(power) + 1);
                // This five-argument createExplosion belongs to the stub world; Minecraft's
                // World.createExplosion also takes an explosion source type, which decides how the
                // blast treats blocks.
                world.createExplosion(source, x, y, z, power);
                changes("explosion at " + words[1] + " " + words[2] + " " + words[3], world, before);
            }
            case "piston" -> {
                class_2338 pos = pos(words, 1);
                class_2680 state = overworld.method_8320(pos);
                if (!(state.method_26204() instanceof class_2665 piston)) {
                    throw new StandInServer.ActionError("no piston at " + at(pos));
                }
                Map<class_2338, class_2680> before = snapshot(overworld, pos, 13);
                piston.method_9592(state, overworld, pos, state.method_11654(class_2665.field_12191) ? 1 : 0, 0);
                changes("piston " + at(pos), overworld, before);
            }
            case "fire" -> {
                class_2338 pos = pos(words, 1);
                class_2680 state = overworld.method_8320(pos);
                if (!(state.method_26204() instanceof class_2358)) {
                    throw new StandInServer.ActionError("no fire at " + at(pos));
                }
                Map<class_2338, class_2680> before = snapshot(overworld, pos, 2);
                state.method_26204().method_9588(state, overworld, pos, overworld.field_9229);
                changes("fire " + at(pos), overworld, before);
            }
            case "flow" -> {
                class_2338 pos = pos(words, 1);
                class_3610 fluid = overworld.method_8316(pos);
                if (!(fluid.method_15772() instanceof class_3609 flowable)) {
                    throw new StandInServer.ActionError("no fluid at " + at(pos));
                }
                Map<class_2338, class_2680> before = snapshot(overworld, pos, 1);
                flowable.method_15725(overworld, pos, fluid);
                changes("flow " + at(pos), overworld, before);
            }
            case "hopper" -> {
                if (words.length == 2 && s.entity(words[1]) instanceof class_1700 cart) {
                    print(label(cart) + (cart.method_7574() ? " moved items: " : " moved nothing: ") + contents(cart));
                    return true;
                }
                class_2338 pos = pos(words, 1);
                if (!(overworld.method_8321(pos) instanceof class_2614 hopper)) {
                    throw new StandInServer.ActionError("no hopper at " + at(pos));
                }
                boolean moved = class_2614.method_11243(overworld, pos, overworld.method_8320(pos), hopper, () -> true);
                print("hopper " + at(pos) + (moved ? " moved items: " : " moved nothing: ") + contents(hopper));
            }
            case "random-tick" -> {
                class_2338 pos = pos(words, 1);
                Map<class_2338, class_2680> before = snapshot(overworld, pos, 0);
                overworld.method_8320(pos).method_26199(overworld, pos, overworld.field_9229);
                changes("random-tick " + at(pos), overworld, before);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private boolean playerAction(StandInServer s, class_3222 player, String[] words) {
        String name = words[0];
        class_3218 world = player.method_51469();
        switch (arg(words, 1)) {
            case "fall" -> {
                float distance = Float.parseFloat(arg(words, 2));
                class_2338 below = player.method_24515().method_10074();
                class_2680 state = world.method_8320(below);
                float health = player.method_6032();
                state.method_26204().method_9554(world, state, below, player, distance);
                print(name + " fell " + distance + " onto " + state.method_26204() + " at " + at(below) + ": health " + health
                        + " -> " + player.method_6032() + ", block now " + world.method_8320(below).method_26204());
            }
            case "hunger" -> {
                class_1702 hunger = player.method_7344();
                hunger.method_7583(5.0F);
                for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                    hunger.method_7588(player);
                }
                print(name + " hunger: food " + hunger.method_7586() + " saturation " + hunger.method_7589() + " exhaustion "
                        + hunger.exhaustion() + " health " + player.method_6032());
            }
            case "portal" -> {
                class_2338 pos = player.method_24515();
                if (arg(words, 2).equals("nether")) {
                    class_5454 target = ((class_2423) class_2246.field_10316).method_60770(world, player, pos);
                    if (target != null) {
                        player.method_5731(target);
                    }
                } else if (words[2].equals("end")) {
                    class_2246.field_10027.method_9548(class_2246.field_10027.method_9564(), world, pos, player);
                } else {
                    throw new StandInServer.ActionError("no portal " + words[2]);
                }
                print(name + (player.method_51469() == world ? " stayed in " : " went to ") + player.method_51469().method_27983().method_29177()
                        + " " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321());
            }
            case "step" -> {
                class_2338 pos = pos(words, 2);
                class_2680 state = world.method_8320(pos);
                state.method_26178(world, pos, player);
                print(name + " stepped on " + state + " at " + at(pos) + ", now " + world.method_8320(pos));
            }
            case "drop" -> {
                class_1799 held = player.method_6047().method_7972();
                player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12970));
                if (player.method_6047().method_7947() == held.method_7947()) {
                    print(name + " kept " + describe(held));
                }
            }
            case "pickup" -> {
                if (!(s.entity(arg(words, 2)) instanceof class_1542 item)) {
                    throw new StandInServer.ActionError("not an item: " + words[2]);
                }
                String stack = describe(item.method_6983());
                int count = item.method_6983().method_7947();
                item.method_5694(player);
                print(name + (item.method_31481() || item.method_6983().method_7947() < count ? " picked up " : " did not pick up ") + stack);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private static void damage(StandInServer s, class_1297 target, String[] words) {
        class_2960 type = class_2960.method_60654(arg(words, 2));
        if (!class_8109.types().method_10250(type)) {
            throw new StandInServer.ActionError("unknown damage type " + type);
        }
        class_1297 attacker = words.length > 4 ? s.entity(words[4]) : null;
        boolean hurt = target.method_5643(target.method_48923().method_48797(class_8111.key(words[2]), attacker, attacker),
                Float.parseFloat(arg(words, 3)));
        print(label(target) + (hurt ? " hurt by " : " not hurt by ") + type
                + (target instanceof class_1309 living ? ", health " + living.method_6032() : ""));
    }

    private static class_1308 mob(class_1297 entity) {
        if (entity instanceof class_1308 mob) {
            return mob;
        }
        throw new StandInServer.ActionError("not a mob: " + label(entity));
    }

    static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        if (item == null || item == class_1802.field_8162) {
            throw new StandInServer.ActionError("unknown item " + id);
        }
        return item;
    }

    private static class_2680 state(String text) {
        // Blocks has no parseState in Minecraft, where block-state text is read by the command
        // argument parser instead.
        class_2680 state = class_2246.parseState(text);
        if (state == null) {
            throw new StandInServer.ActionError("unknown block " + text);
        }
        return state;
    }

    private static String contents(class_1263 inventory) {
        List<String> stacks = new ArrayList<>();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                stacks.add(describe(inventory.method_5438(slot)));
            }
        }
        return stacks.isEmpty() ? "empty" : String.join(", ", stacks);
    }

    private static Map<class_2338, class_2680> snapshot(class_1937 world, class_2338 centre, int radius) {
        Map<class_2338, class_2680> states = new LinkedHashMap<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = centre.method_10069(dx, dy, dz);
                    states.put(pos, world.method_8320(pos));
                }
            }
        }
        return states;
    }

    /** Prints `HEAD: X Y Z OLD -> NEW, ...` for every cell of the snapshot that changed, or `HEAD: no change`. */
    private static void changes(String head, class_1937 world, Map<class_2338, class_2680> before) {
        List<String> changed = new ArrayList<>();
        before.forEach((pos, old) -> {
            class_2680 now = world.method_8320(pos);
            if (now != old) {
                changed.add(at(pos) + " " + old + " -> " + now);
            }
        });
        print(head + ": " + (changed.isEmpty() ? "no change" : String.join(", ", changed)));
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
