// Stand-in for the server's handling of a player's clicks (vanilla ServerPlayerInteractionManager and
// ServerPlayNetworkHandler) with the Fabric API player events where Fabric fires them. Console lines:
// `NAME attack-block X Y Z`, `NAME use-block X Y Z [FACE]`, `NAME break X Y Z`, `NAME use-item`,
// `NAME attack ENTITY`, `NAME use-entity ENTITY` (ENTITY = an entity id or a player name).
// A refusal (FAIL / false) prints `NAME refused: ...`; any other answer than PASS prints `NAME handled: ...`.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

final class InteractionActions implements StandInServer.Actions {
    private static final class_1268 HAND = class_1268.field_5808;

    @Override
    public boolean handle(StandInServer server, String[] words, String line) {
        class_3222 player = server.player(words[0]);
        if (player == null || words.length < 2) {
            return false;
        }
        String name = words[0];
        class_3218 world = player.method_51469();
        switch (words[1]) {
            case "attack-block" -> {
                // Vanilla: processBlockBreakingAction(START_DESTROY_BLOCK); Fabric fires AttackBlockCallback first.
                class_2338 pos = StandInServer.pos(words, 2);
                String what = block(world, pos);
                // Always passes the UP face, where vanilla passes the face the client actually
                // clicked.
                class_1269 result = AttackBlockCallback.EVENT.invoker().interact(player, world, HAND, pos, class_2350.field_11036);
                if (answered(name, "attack-block " + what, result)) {
                    System.out.println(name + " started breaking " + what);
                }
            }
            case "break" -> {
                // Vanilla: tryBreakBlock; Fabric fires PlayerBlockBreakEvents.BEFORE, then the block is broken.
                class_2338 pos = StandInServer.pos(words, 2);
                class_2680 state = world.method_8320(pos);
                String what = block(world, pos);
                if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, world.method_8321(pos))) {
                    System.out.println(name + " refused: break " + what);
                } else if (world.method_8651(pos, true, player)) {
                    System.out.println(name + " broke " + what);
                } else {
                    System.out.println(name + " broke nothing at " + StandInServer.at(pos));
                }
            }
            case "use-block" -> useBlock(player, world, words);
            case "use-item" -> {
                // Vanilla: interactItem; Fabric fires UseItemCallback first, then the item's use runs.
                class_1799 stack = player.method_6047();
                String item = StandInServer.describe(stack);
                class_1271<class_1799> answer = UseItemCallback.EVENT.invoker().interact(player, world, HAND);
                if (answered(name, "use-item " + item, answer.method_5467())) {
                    class_1271<class_1799> used = stack.method_7909().method_7836(world, player, HAND);
                    if (used.method_5466() != stack) {
                        player.method_6122(HAND, used.method_5466());
                    }
                    System.out.println(name + " used " + item + ": " + result(used.method_5467()) + ", holds "
                            + StandInServer.describe(player.method_6047()));
                }
            }
            case "attack" -> {
                // Vanilla: the attack packet; Fabric fires AttackEntityCallback, then PlayerEntity.attack deals damage.
                class_1297 target = server.entity(StandInServer.arg(words, 2));
                String what = StandInServer.label(target);
                class_1269 result = AttackEntityCallback.EVENT.invoker().interact(player, world, HAND, target, null);
                if (answered(name, "attack " + what, result)) {
                    // Deals only the attack damage attribute through a player-attack source;
                    // vanilla's PlayerEntity.attack also weighs the attack cooldown, critical
                    // hits, enchantments, knockback and sweeping.
                    boolean hit = target.method_5643(world.method_48963().method_48802(player),
                            (float) player.method_45325(class_5134.field_23721));
                    System.out.println(name + (hit ? " hit " : " did not hurt ") + what
                            + (target.method_31481() ? ", it is gone" : target instanceof class_1309 living
                            ? ", health " + living.method_6032() : ""));
                }
            }
            case "use-entity" -> {
                // Vanilla: the interact packet; Fabric fires UseEntityCallback, then the entity's interact runs.
                class_1297 target = server.entity(StandInServer.arg(words, 2));
                String what = StandInServer.label(target);
                class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, world, HAND, target, null);
                if (answered(name, "use-entity " + what, result)) {
                    System.out.println(name + " interacted with " + what + ": " + result(target.method_5688(player, HAND))
                            + (player.method_5854() == target ? ", riding it" : ""));
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Vanilla interactBlock: UseBlockCallback, then the block's onUse, then the held item's useOnBlock. */
    private static void useBlock(class_3222 player, class_3218 world, String[] words) {
        String name = player.method_7334().getName();
        class_2338 pos = StandInServer.pos(words, 2);
        class_2350 face = words.length > 5 ? class_2350.method_10168(words[5]) : class_2350.field_11036;
        if (face == null) {
            throw new StandInServer.ActionError("no face " + words[5]);
        }
        class_3965 hit = new class_3965(face, pos);
        String what = block(world, pos);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, HAND, hit);
        if (!answered(name, "use-block " + what, result)) {
            return;
        }
        // Calls the block's plain onUse directly, whereas vanilla first tries onUseWithItem and
        // skips the block for a sneaking player holding an item.
        if (world.method_8320(pos).method_55781(world, player, hit).method_23665()) {
            System.out.println(name + " used " + block(world, pos));
            return;
        }
        class_1799 stack = player.method_6047();
        String item = stack.method_7960() ? "hand" : StandInServer.describe(stack);
        class_2338 placed = new class_1750(player, HAND, stack, hit).method_8037();
        boolean blockItem = stack.method_7909() instanceof class_1747;
        class_1269 used = stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(player, HAND, hit));
        if (used.method_23665() && blockItem) {
            System.out.println(name + " placed " + block(world, placed));
        } else {
            System.out.println(name + " used " + item + " on " + what + ": " + result(used)
                    + (used.method_23665() ? ", now " + world.method_8320(pos) : ""));
        }
    }

    /** Prints the line for a mod's answer other than PASS; true when vanilla goes on. */
    private static boolean answered(String name, String action, class_1269 result) {
        if (result == class_1269.field_5811) {
            return true;
        }
        System.out.println(name + (result == class_1269.field_5814 ? " refused: " : " handled: ") + action);
        return false;
    }

    private static String result(class_1269 result) {
        return result.method_23665() ? "success" : result == class_1269.field_5814 ? "fail" : "pass";
    }

    private static String block(class_3218 world, class_2338 pos) {
        return world.method_8320(pos) + " at " + StandInServer.at(pos);
    }
}
