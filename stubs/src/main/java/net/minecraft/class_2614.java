// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.HopperBlockEntity (class_2614): 5 slots. Each
// transfer moves one item: insert pushes into the inventory the hopper faces, extract pulls from the
// inventory above or picks up item entities above. serverTick runs insertAndExtract every 8 ticks.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;

public class class_2614 extends class_2624 implements class_2615 {
    /** transferCooldown. */
    private int field_12023 = -1;

    public class_2614(class_2338 pos, class_2680 state) {
        super(pos, state, 5);
    }

    @Override
    public double method_11266() {
        return field_11867.method_10263() + 0.5;
    }

    @Override
    public double method_11264() {
        return field_11867.method_10264() + 0.5;
    }

    @Override
    public double method_11265() {
        return field_11867.method_10260() + 0.5;
    }

    /** serverTick: counts the cooldown down; at zero insertAndExtract runs (a move sets it to 8). */
    public static void method_31692(class_1937 world, class_2338 pos, class_2680 state, class_2614 blockEntity) {
        blockEntity.field_12023--;
        if (blockEntity.field_12023 <= 0) {
            blockEntity.field_12023 = 0;
            method_11243(world, pos, state, blockEntity, () -> true);
        }
    }

    /**
     * insertAndExtract (public here so the stand-in server can run one transfer): when enabled, pushes one
     * item into the faced inventory, then pulls one from above; true when something moved.
     */
    public static boolean method_11243(class_1937 world, class_2338 pos, class_2680 state, class_2614 blockEntity, BooleanSupplier booleanSupplier) {
        if (!state.method_28498(class_2377.field_11126) || !state.method_11654(class_2377.field_11126)) {
            return false;
        }
        boolean moved = false;
        if (!blockEntity.method_5442()) {
            moved = method_11246(world, pos, blockEntity);
        }
        if (!isFull(blockEntity)) {
            moved |= booleanSupplier.getAsBoolean() && method_11241(world, blockEntity);
        }
        if (moved) {
            blockEntity.field_12023 = 8;
            blockEntity.method_5431();
        }
        return moved;
    }

    private static boolean isFull(class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960() || stack.method_7947() < stack.method_7914()) {
                return false;
            }
        }
        return true;
    }

    /** insert: one item from the hopper into the inventory it faces. */
    private static boolean method_11246(class_1937 world, class_2338 pos, class_2614 blockEntity) {
        class_2350 facing = blockEntity.method_11010().method_11654(class_2377.field_11129);
        class_1263 output = method_11250(world, pos.method_10093(facing));
        if (output == null) {
            return false;
        }
        for (int slot = 0; slot < blockEntity.method_5439(); slot++) {
            class_1799 stack = blockEntity.method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }
            class_1799 one = stack.method_46651(1);
            if (method_11260(blockEntity, output, one, facing.method_10153()).method_7960()) {
                stack.method_7934(1);
                if (stack.method_7960()) {
                    blockEntity.method_5447(slot, class_1799.field_8037);
                }
                output.method_5431();
                return true;
            }
        }
        return false;
    }

    /** extract(world, hopper): one item from the inventory above, else item entities above are picked up. */
    public static boolean method_11241(class_1937 world, class_2615 hopper) {
        class_2338 above = class_2338.method_49637(hopper.method_11266(), hopper.method_11264() + 1.0, hopper.method_11265());
        class_1263 input = method_11250(world, above);
        if (input != null) {
            for (int slot = 0; slot < input.method_5439(); slot++) {
                class_1799 stack = input.method_5438(slot);
                if (stack.method_7960()) {
                    continue;
                }
                if (method_11260(input, hopper, stack.method_46651(1), class_2350.field_11033).method_7960()) {
                    input.method_5434(slot, 1);
                    input.method_5431();
                    return true;
                }
            }
            return false;
        }
        class_238 area = new class_238(hopper.method_11266() - 0.5, hopper.method_11264() - 0.5, hopper.method_11265() - 0.5,
                hopper.method_11266() + 0.5, hopper.method_11264() + 1.5, hopper.method_11265() + 0.5);
        for (class_1542 item : world.method_8390(class_1542.class, area, class_1297::method_5805)) {
            if (method_11247(hopper, item)) {
                return true;
            }
        }
        return false;
    }

    /** extract(inventory, itemEntity): takes as much of the item entity's stack as fits. */
    public static boolean method_11247(class_1263 inventory, class_1542 itemEntity) {
        class_1799 stack = itemEntity.method_6983();
        class_1799 remainder = method_11260(null, inventory, stack.method_7972(), null);
        if (remainder.method_7947() == stack.method_7947()) {
            return false;
        }
        if (remainder.method_7960()) {
            itemEntity.method_6979(class_1799.field_8037);
            itemEntity.method_31472();
        } else {
            itemEntity.method_6979(remainder);
        }
        return true;
    }

    /** transfer: puts the stack into the inventory (merging, then empty slots); returns what did not fit. */
    public static class_1799 method_11260(class_1263 from, class_1263 to, class_1799 stack, class_2350 side) {
        for (int slot = 0; slot < to.method_5439() && !stack.method_7960(); slot++) {
            class_1799 present = to.method_5438(slot);
            int limit = Math.min(to.method_5444(), stack.method_7914());
            if (present.method_7960()) {
                int moved = Math.min(stack.method_7947(), limit);
                to.method_5447(slot, stack.method_7971(moved));
            } else if (class_1799.method_31577(present, stack) && present.method_7947() < limit) {
                int moved = Math.min(stack.method_7947(), limit - present.method_7947());
                present.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }

    /** getInventoryAt: the container block entity at pos, else a container entity (e.g. a hopper minecart) there. */
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        if (world.method_8321(pos) instanceof class_1263 inventory) {
            return inventory;
        }
        List<class_1297> entities = world.method_8390(class_1297.class, new class_238(pos),
                entity -> entity instanceof class_1263 && entity.method_5805());
        return entities.isEmpty() ? null : (class_1263) entities.get(0);
    }
}
