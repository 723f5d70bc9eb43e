// The stand-in console's screen lines (no Minecraft counterpart; they stand for what a client sends):
// `NAME click SLOT [right|shift|throw]` (ClickSlotC2SPacket through the network handler), `NAME type TEXT`
// (the anvil rename, empty without TEXT) and `NAME close`. Without an open screen a click goes to the player's
// own inventory screen (36-44 hotbar). A click or rename that leaves the same screen
// open prints each slot it changed (`NAME slot N: ...`), the cursor stack if any (`NAME cursor: ...`),
// or `NAME screen unchanged`; a new screen prints itself when it opens.
package net.minecraft.server;

import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1713;
import net.minecraft.class_2813;
import net.minecraft.class_3222;

import java.util.List;

final class ScreenActions implements StandInServer.Actions {
    @Override
    public boolean handle(StandInServer server, String[] words, String line) {
        if (words.length < 2 || !List.of("click", "type", "close").contains(words[1])) {
            return false;
        }
        class_3222 player = server.online(words[0]);
        class_1703 handler = player.field_7512;
        switch (words[1]) {
            case "close" -> {
                if (handler == player.field_7498) {
                    throw new StandInServer.ActionError(words[0] + " has no screen open");
                }
                player.method_7346();
            }
            case "type" -> {
                if (!(handler instanceof class_1706 anvil)) {
                    throw new StandInServer.ActionError(words[0] + " has no anvil open");
                }
                List<String> before = contents(handler);
                anvil.method_7625(words.length > 2 ? StandInServer.after(line, 2) : "");
                report(player, handler, before);
            }
            default -> {
                int slot = Integer.parseInt(StandInServer.arg(words, 2));
                String kind = words.length > 3 ? words[3] : "left";
                int index = List.of("left", "right", "shift", "throw").indexOf(kind);
                if (index < 0) {
                    throw new StandInServer.ActionError("usage: NAME click SLOT [right|shift|throw]");
                }
                class_1713 type = index < 2 ? class_1713.field_7790 : index == 2 ? class_1713.field_7794 : class_1713.field_7795;
                List<String> before = contents(handler);
                player.field_13987.method_12076(new class_2813(handler.field_7763, slot, index == 1 ? 1 : 0, type));
                report(player, handler, before);
            }
        }
        return true;
    }

    private static List<String> contents(class_1703 handler) {
        return handler.field_7761.stream().map(slot -> StandInServer.describe(slot.method_7677())).toList();
    }

    private static void report(class_3222 player, class_1703 handler, List<String> before) {
        String name = player.method_7334().getName();
        if (player.field_7512 != handler) {
            return;
        }
        boolean changed = false;
        List<String> after = contents(handler);
        for (int i = 0; i < after.size(); i++) {
            if (!after.get(i).equals(before.get(i))) {
                System.out.println(name + " slot " + i + ": " + after.get(i));
                changed = true;
            }
        }
        if (!handler.method_34255().method_7960()) {
            System.out.println(name + " cursor: " + StandInServer.describe(handler.method_34255()));
        } else if (!changed) {
            System.out.println(name + " screen unchanged");
        }
    }
}
