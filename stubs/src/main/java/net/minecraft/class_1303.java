// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ExperienceOrbEntity (class_1303): an amount of
// experience lying in the world.
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        this.amount = amount;
    }

    /** spawn: one orb with the whole amount (vanilla splits it). */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }

    /** getExperienceAmount. */
    public int method_5919() {
        return amount;
    }
}
