// Stand-in for Minecraft 1.21.1 net.minecraft.block.ChestBlock (class_2281): a container block with a
// plain slot inventory; the stand-in uses it for every container block (chest, barrel, furnace ...).
// Right-clicking opens a screen of its slots and the player's inventory.
package net.minecraft;

public class class_2281 extends class_2248 implements class_2343 {
    private final int size;

    public class_2281(class_2251 settings, int size) {
        super(settings.interactive());
        this.size = size;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2595(pos, state, size);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(world.method_8321(pos) instanceof class_1263 inventory)) {
            return class_1269.field_5811;
        }
        player.method_17355(new class_747((syncId, playerInventory, p) -> new class_1703(null, syncId) {
            {
                for (int i = 0; i < inventory.method_5439(); i++) {
                    method_7621(new class_1735(inventory, i, 0, 0));
                }
                for (int i = 0; i < 36; i++) {
                    method_7621(new class_1735(playerInventory, (i + 9) % 36, 0, 0));
                }
            }

            @Override
            public boolean method_7597(class_1657 user) {
                return inventory.method_5443(user);
            }

            @Override
            public class_1799 method_7601(class_1657 user, int slot) {
                return class_1799.field_8037;
            }
        }, method_9518()));
        return class_1269.field_5812;
    }
}
