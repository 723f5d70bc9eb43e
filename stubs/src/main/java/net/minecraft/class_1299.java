// Stand-in for Minecraft 1.21.1 net.minecraft.entity.EntityType (class_1299): an entity kind with its
// factory, size, and (stand-in for loot tables) the items it drops and the experience it is worth.
// Only the types the code names by field have one; look the others up by id in Registries.ENTITY_TYPE.
package net.minecraft;

import java.util.List;

/**
 * Entity types registered into the entity-type registry as the class loads, each built from a
 * factory, a size, an experience value and fixed item ids. Unlike Minecraft, there is no builder,
 * spawn group or loot table.
 */
public final class class_1299<T extends class_1297> {
    /** PLAYER (players are created by the server, not by create()). */
    public static final class_1299<class_1657> field_6097 = register("player", null, 0.6F, 1.8F, 0);
    /** ITEM. */
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, 0.25F, 0.25F, 0);
    /** EXPERIENCE_ORB. */
    public static final class_1299<class_1303> field_6044 = register("experience_orb", class_1303::new, 0.5F, 0.5F, 0);
    /** TNT. */
    public static final class_1299<class_1541> field_6063 = register("tnt", class_1541::new, 0.98F, 0.98F, 0);
    /** BLOCK_DISPLAY. */
    public static final class_1299<class_8113.class_8115> field_42460 = register("block_display", class_8113.class_8115::new, 0.0F, 0.0F, 0);

    static {
        // Many kinds here share one generic entity class per group, unlike Minecraft, where each
        // of these mobs, vehicles and projectiles has its own entity class.
        register("zombie", class_1588::new, 0.6F, 1.95F, 5, "rotten_flesh");
        register("skeleton", class_1588::new, 0.6F, 1.99F, 5, "bone", "arrow");
        register("creeper", class_1588::new, 0.6F, 1.7F, 5, "gunpowder");
        register("spider", class_1588::new, 1.4F, 0.9F, 5, "string");
        register("enderman", class_1588::new, 0.6F, 2.9F, 5, "ender_pearl");
        register("ravager", class_1588::new, 1.95F, 2.2F, 20, "saddle");
        register("wither", class_1588::new, 0.9F, 3.5F, 50, "nether_star");
        register("ender_dragon", class_1588::new, 16.0F, 8.0F, 500);
        register("ghast", class_1588::new, 4.0F, 4.0F, 5, "ghast_tear", "gunpowder");
        register("blaze", class_1588::new, 0.6F, 1.8F, 10, "blaze_rod");
        register("cow", class_1429::new, 0.9F, 1.4F, 1, "beef", "leather");
        register("pig", class_1429::new, 0.9F, 0.9F, 1, "porkchop");
        register("sheep", class_1429::new, 0.9F, 1.3F, 1, "white_wool", "mutton");
        register("chicken", class_1429::new, 0.4F, 0.7F, 1, "feather", "chicken");
        register("mooshroom", class_1429::new, 0.9F, 1.4F, 1, "beef", "leather");
        register("goat", class_1429::new, 0.9F, 1.3F, 1);
        register("villager", class_1646::new, 0.6F, 1.95F, 0);
        register("wandering_trader", class_1646::new, 0.6F, 1.95F, 0);
        register("wolf", class_1321::new, 0.6F, 0.85F, 1);
        register("cat", class_1321::new, 0.6F, 0.7F, 1, "string");
        register("parrot", class_1321::new, 0.5F, 0.9F, 1, "feather");
        register("horse", class_1321::new, 1.4F, 1.6F, 1, "leather");
        register("donkey", class_1321::new, 1.4F, 1.5F, 1, "leather");
        register("mule", class_1321::new, 1.4F, 1.6F, 1, "leather");
        register("llama", class_1321::new, 0.9F, 1.87F, 1, "leather");
        register("armor_stand", class_1531::new, 0.5F, 1.975F, 0, "armor_stand");
        register("item_frame", class_1533::new, 0.5F, 0.5F, 0, "item_frame");
        register("glow_item_frame", class_1533::new, 0.5F, 0.5F, 0, "glow_item_frame");
        register("painting", class_1534::new, 0.5F, 0.5F, 0, "painting");
        register("minecart", class_1695::new, 0.98F, 0.7F, 0, "minecart");
        register("chest_minecart", class_1694::new, 0.98F, 0.7F, 0, "chest_minecart");
        register("hopper_minecart", class_1700::new, 0.98F, 0.7F, 0, "hopper_minecart");
        register("boat", class_1690::new, 1.375F, 0.5625F, 0, "oak_boat");
        register("end_crystal", class_1511::new, 2.0F, 2.0F, 0);
        register("fireball", class_1676::new, 1.0F, 1.0F, 0);
        register("wither_skull", class_1676::new, 0.3125F, 0.3125F, 0);
        register("arrow", class_1676::new, 0.5F, 0.5F, 0);
        register("snowball", class_1676::new, 0.25F, 0.25F, 0);
        register("trader_llama", class_1321::new, 0.9F, 1.87F, 1, "leather");
        register("camel", class_1321::new, 1.7F, 2.375F, 1);
        register("skeleton_horse", class_1321::new, 1.4F, 1.6F, 1, "bone");
        register("zombie_horse", class_1321::new, 1.4F, 1.6F, 1, "rotten_flesh");
        register("strider", class_1429::new, 0.9F, 1.7F, 1, "string");
        register("chest_boat", class_1690::new, 1.375F, 0.5625F, 0, "oak_chest_boat");
        register("small_fireball", class_1676::new, 0.3125F, 0.3125F, 0);
        register("ender_pearl", class_1676::new, 0.25F, 0.25F, 0);
    }

    private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final int experience;
    private final List<String> loot;

    private class_1299(class_4049<T> factory, float width, float height, int experience, List<String> loot) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.experience = experience;
        this.loot = loot;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, float width, float height,
                                                                 int experience, String... loot) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id),
                new class_1299<>(factory, width, height, experience, List.of(loot)));
    }

    /** Called by Registries.ENTITY_TYPE before its first lookup; loading this class registers every type. */
    static void bootstrap() {
    }

    /** create(world): a new entity of this type (not yet spawned), or null for players. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** getName. */
    public class_2561 method_5897() {
        // A literal text built from the registry id, unlike Minecraft, which returns a
        // translatable text keyed by the type's translation key.
        return class_2561.method_43470(class_1792.readableName(class_7923.field_41177.method_10221(this)));
    }

    /** getWidth. */
    public float method_17685() {
        return width;
    }

    /** getHeight. */
    public float method_17686() {
        return height;
    }

    /** Stand-in for the loot table: one of each listed item when the entity dies. */
    public List<String> lootItems() {
        return loot;
    }

    /** Stand-in: the experience the entity drops when it dies. */
    public int experience() {
        return experience;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }

    /** EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
