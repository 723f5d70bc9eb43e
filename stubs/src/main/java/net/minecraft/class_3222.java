// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayerEntity (class_3222): a player on
// the server. What the player would see is printed as one line starting with the player's name:
// `NAME chat: ...`, `NAME actionbar: ...`, `NAME sound: <id>`, `NAME screen: <title>` (then one line per
// non-empty slot of the screen's own inventories), `NAME screen closed`.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.StandInServer;

import java.util.OptionalInt;

public class class_3222 extends class_1657 {
    /** server. */
    public final MinecraftServer field_13995;
    /** networkHandler. */
    public class_3244 field_13987;
    /** screenHandlerSyncId. */
    private int field_13986;
    private class_2561 screenTitle;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    /** getServerWorld. */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** teleport(world, x, y, z, yaw, pitch): into that world when it is another one. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_5731(new class_5454(world, new class_243(x, y, z), class_243.field_1353, yaw, pitch));
    }

    /** getCommandSource: this player, with its operator level (4 or 0). */
    public class_2168 method_5671() {
        return new class_2168(text -> method_7353(text, false), field_13995.method_3835(method_7334()), field_13995, this);
    }

    /** sendMessage: printed as `NAME chat: text` or, for the overlay, `NAME actionbar: text`. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(method_7334().getName() + (overlay ? " actionbar: " : " chat: ") + message.getString());
    }

    /** playSoundToPlayer: printed as `NAME sound: <id>`. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println(method_7334().getName() + " sound: " + sound.method_14833());
    }

    /**
     * openHandledScreen: closes an open screen first, creates the new one with the next sync id (1-100)
     * and prints it.
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        field_13986 = field_13986 % 100 + 1;
        class_1703 handler = factory.createMenu(field_13986, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        screenTitle = factory.method_5476();
        printScreen();
        return OptionalInt.of(field_13986);
    }

    /** closeHandledScreen: the open screen's onClosed runs, then the player's own screen is current. */
    @Override
    public void method_7346() {
        boolean open = field_7512 != field_7498;
        field_7512.method_7595(this);
        super.method_7346();
        screenTitle = null;
        if (open) {
            System.out.println(method_7334().getName() + " screen closed");
        }
    }

    /**
     * Prints `NAME screen: <title>` (`none` without an open screen) and `NAME slot N: ...` for each
     * non-empty slot that is not the player's own inventory.
     */
    public void printScreen() {
        String name = method_7334().getName();
        System.out.println(name + " screen: " + (screenTitle == null ? "none" : screenTitle.getString()));
        for (int i = 0; i < field_7512.field_7761.size(); i++) {
            class_1735 slot = field_7512.method_7611(i);
            if (slot.field_7871 != method_31548() && slot.method_7681()) {
                System.out.println(name + " slot " + i + ": " + StandInServer.describe(slot.method_7677()));
            }
        }
    }

    /** dropItem: the item entity is spawned in the player's world. */
    @Override
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = super.method_7328(stack, retainOwnership);
        if (item != null) {
            method_37908().method_8649(item);
            System.out.println(method_7334().getName() + " dropped " + StandInServer.describe(item.method_6983()) + " #" + item.method_5628());
        }
        return item;
    }

    /** dropSelectedItem: drops one item (or the whole stack) of the selected hotbar slot. */
    public boolean method_7290(boolean entireStack) {
        class_1661 inventory = method_31548();
        class_1799 stack = inventory.method_7391();
        if (stack.method_7960()) {
            return false;
        }
        class_1799 dropped = inventory.method_5434(inventory.field_7545, entireStack ? stack.method_7947() : 1);
        return method_7328(dropped, true) != null;
    }
}
