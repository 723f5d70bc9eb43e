// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerEntity (class_1657): a player's game
// profile, inventory (main hand = selected hotbar slot), hunger and open screen. Its own inventory screen
// numbers slots as vanilla: 0 crafting result, 1-4 crafting grid, 5-8 armor (head to feet), 9-35 main,
// 36-44 hotbar, 45 off hand.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    /** gameProfile. */
    private final GameProfile field_7507;
    /** inventory. */
    private final class_1661 field_7514 = new class_1661(this);
    /** hungerManager. */
    protected class_1702 field_7493 = new class_1702();
    /** playerScreenHandler: the player's own inventory screen. */
    public final class_1703 field_7498;
    /** currentScreenHandler: the open screen, or the player's own inventory screen. */
    public class_1703 field_7512;

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.field_7507 = profile;
        method_5826(profile.getId());
        this.field_7498 = new class_1703(null, 0) {
            {
                class_1263 crafting = new class_4861.Stacks(5, this);
                for (int i = 0; i < 5; i++) {
                    method_7621(new class_1735(crafting, i, 0, 0));
                }
                for (int i = 0; i < 4; i++) {
                    method_7621(new class_1735(field_7514, 39 - i, 8, 8 + i * 18));
                }
                for (int i = 9; i < 36; i++) {
                    method_7621(new class_1735(field_7514, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
                }
                for (int i = 0; i < 9; i++) {
                    method_7621(new class_1735(field_7514, i, 8 + i * 18, 142));
                }
                method_7621(new class_1735(field_7514, 40, 77, 62));
            }

            @Override
            public boolean method_7597(class_1657 player) {
                return true;
            }

            @Override
            public class_1799 method_7601(class_1657 player, int slot) {
                class_1735 moving = method_7611(slot);
                if (slot < 9 || !moving.method_7681()) {
                    return class_1799.field_8037;
                }
                class_1799 stack = moving.method_7677();
                class_1799 before = stack.method_7972();
                if (!method_7616(stack, slot < 36 ? 36 : 9, slot < 36 ? 45 : 36, false)) {
                    return class_1799.field_8037;
                }
                moving.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
                return before;
            }
        };
        this.field_7512 = field_7498;
    }

    /** getGameProfile. */
    public GameProfile method_7334() {
        return field_7507;
    }

    /** getInventory. */
    public class_1661 method_31548() {
        return field_7514;
    }

    /** getHungerManager. */
    public class_1702 method_7344() {
        return field_7493;
    }

    /** getName: the profile name. */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(field_7507.getName());
    }

    /** getStackInHand: main hand is the selected hotbar slot, off hand is inventory slot 40. */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? field_7514.method_7391() : field_7514.method_5438(40);
    }

    /** canFoodHeal: alive and hurt. */
    public boolean method_7317() {
        return method_6032() > 0.0F && method_6032() < method_6063();
    }

    /** openHandledScreen: only a server player opens screens. */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    /** closeHandledScreen: back to the player's own inventory screen. */
    public void method_7346() {
        field_7512 = field_7498;
    }

    /** giveItemStack: inserts into the inventory; see PlayerInventory.insertStack. */
    public boolean method_7270(class_1799 stack) {
        return field_7514.method_7394(stack);
    }

    /**
     * dropItem(stack, retainOwnership): makes an item entity at the player's eye height minus 0.3 with a
     * 40-tick pickup delay (the player as thrower when retainOwnership); the server player spawns it.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.32, method_23321(), stack);
        item.method_6982(40);
        if (retainOwnership) {
            item.method_48349(this);
        }
        return item;
    }
}
