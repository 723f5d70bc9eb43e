// Stand-in for Minecraft 1.21.1 net.minecraft.entity.EntityType (class_1299): an entity kind with its
// factory, size, and (stand-in for loot tables) the items it drops and the experience it is worth.
// Only some types have a static field; look the others up by id in Registries.ENTITY_TYPE.
package net.minecraft;

import java.util.List;

public final class class_1299<T extends class_1297> {
    /** PLAYER (players are created by the server, not by create()). */
    public static final class_1299<class_1657> field_6097 = register("player", null, 0.6F, 1.8F, 0);
    /** ITEM. */
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, 0.25F, 0.25F, 0);
    /** EXPERIENCE_ORB. */
    public static final class_1299<class_1303> field_6044 = register("experience_orb", class_1303::new, 0.5F, 0.5F, 0);
    /** ZOMBIE. */
    public static final class_1299<class_1588> field_6051 = register("zombie", class_1588::new, 0.6F, 1.95F, 5, "rotten_flesh");
    /** SKELETON. */
    public static final class_1299<class_1588> field_6137 = register("skeleton", class_1588::new, 0.6F, 1.99F, 5, "bone", "arrow");
    /** CREEPER. */
    public static final class_1299<class_1588> field_6046 = register("creeper", class_1588::new, 0.6F, 1.7F, 5, "gunpowder");
    /** SPIDER. */
    public static final class_1299<class_1588> field_6079 = register("spider", class_1588::new, 1.4F, 0.9F, 5, "string");
    /** ENDERMAN. */
    public static final class_1299<class_1588> field_6091 = register("enderman", class_1588::new, 0.6F, 2.9F, 5, "ender_pearl");
    /** RAVAGER. */
    public static final class_1299<class_1588> field_6134 = register("ravager", class_1588::new, 1.95F, 2.2F, 20, "saddle");
    /** WITHER. */
    public static final class_1299<class_1588> field_6119 = register("wither", class_1588::new, 0.9F, 3.5F, 50, "nether_star");
    /** ENDER_DRAGON. */
    public static final class_1299<class_1588> field_6116 = register("ender_dragon", class_1588::new, 16.0F, 8.0F, 500);
    /** GHAST. */
    public static final class_1299<class_1588> field_6107 = register("ghast", class_1588::new, 4.0F, 4.0F, 5, "ghast_tear", "gunpowder");
    /** BLAZE. */
    public static final class_1299<class_1588> field_6099 = register("blaze", class_1588::new, 0.6F, 1.8F, 10, "blaze_rod");
    /** COW. */
    public static final class_1299<class_1429> field_6085 = register("cow", class_1429::new, 0.9F, 1.4F, 1, "beef", "leather");
    /** PIG. */
    public static final class_1299<class_1429> field_6093 = register("pig", class_1429::new, 0.9F, 0.9F, 1, "porkchop");
    /** SHEEP. */
    public static final class_1299<class_1429> field_6115 = register("sheep", class_1429::new, 0.9F, 1.3F, 1, "white_wool", "mutton");
    /** CHICKEN. */
    public static final class_1299<class_1429> field_6132 = register("chicken", class_1429::new, 0.4F, 0.7F, 1, "feather", "chicken");
    /** MOOSHROOM. */
    public static final class_1299<class_1429> field_6143 = register("mooshroom", class_1429::new, 0.9F, 1.4F, 1, "beef", "leather");
    /** GOAT. */
    public static final class_1299<class_1429> field_30052 = register("goat", class_1429::new, 0.9F, 1.3F, 1);
    /** VILLAGER. */
    public static final class_1299<class_1646> field_6077 = register("villager", class_1646::new, 0.6F, 1.95F, 0);
    /** WANDERING_TRADER. */
    public static final class_1299<class_1646> field_17713 = register("wandering_trader", class_1646::new, 0.6F, 1.95F, 0);
    /** WOLF. */
    public static final class_1299<class_1321> field_6055 = register("wolf", class_1321::new, 0.6F, 0.85F, 1);
    /** CAT. */
    public static final class_1299<class_1321> field_16281 = register("cat", class_1321::new, 0.6F, 0.7F, 1, "string");
    /** PARROT. */
    public static final class_1299<class_1321> field_6104 = register("parrot", class_1321::new, 0.5F, 0.9F, 1, "feather");
    /** HORSE. */
    public static final class_1299<class_1321> field_6139 = register("horse", class_1321::new, 1.4F, 1.6F, 1, "leather");
    /** DONKEY. */
    public static final class_1299<class_1321> field_6067 = register("donkey", class_1321::new, 1.4F, 1.5F, 1, "leather");
    /** MULE. */
    public static final class_1299<class_1321> field_6057 = register("mule", class_1321::new, 1.4F, 1.6F, 1, "leather");
    /** LLAMA. */
    public static final class_1299<class_1321> field_6074 = register("llama", class_1321::new, 0.9F, 1.87F, 1, "leather");
    /** ARMOR_STAND. */
    public static final class_1299<class_1531> field_6131 = register("armor_stand", class_1531::new, 0.5F, 1.975F, 0, "armor_stand");
    /** ITEM_FRAME. */
    public static final class_1299<class_1533> field_6043 = register("item_frame", class_1533::new, 0.5F, 0.5F, 0, "item_frame");
    /** GLOW_ITEM_FRAME. */
    public static final class_1299<class_1533> field_28401 = register("glow_item_frame", class_1533::new, 0.5F, 0.5F, 0, "glow_item_frame");
    /** PAINTING. */
    public static final class_1299<class_1534> field_6120 = register("painting", class_1534::new, 0.5F, 0.5F, 0, "painting");
    /** MINECART. */
    public static final class_1299<class_1695> field_6096 = register("minecart", class_1695::new, 0.98F, 0.7F, 0, "minecart");
    /** CHEST_MINECART. */
    public static final class_1299<class_1694> field_6126 = register("chest_minecart", class_1694::new, 0.98F, 0.7F, 0, "chest_minecart");
    /** HOPPER_MINECART. */
    public static final class_1299<class_1700> field_6058 = register("hopper_minecart", class_1700::new, 0.98F, 0.7F, 0, "hopper_minecart");
    /** BOAT. */
    public static final class_1299<class_1690> field_6121 = register("boat", class_1690::new, 1.375F, 0.5625F, 0, "oak_boat");
    /** TNT. */
    public static final class_1299<class_1541> field_6063 = register("tnt", class_1541::new, 0.98F, 0.98F, 0);
    /** END_CRYSTAL. */
    public static final class_1299<class_1511> field_6110 = register("end_crystal", class_1511::new, 2.0F, 2.0F, 0);
    /** FIREBALL. */
    public static final class_1299<class_1676> field_6066 = register("fireball", class_1676::new, 1.0F, 1.0F, 0);
    /** WITHER_SKULL. */
    public static final class_1299<class_1676> field_6130 = register("wither_skull", class_1676::new, 0.3125F, 0.3125F, 0);
    /** ARROW. */
    public static final class_1299<class_1676> field_6122 = register("arrow", class_1676::new, 0.5F, 0.5F, 0);
    /** SNOWBALL. */
    public static final class_1299<class_1676> field_6068 = register("snowball", class_1676::new, 0.25F, 0.25F, 0);
    /** BLOCK_DISPLAY. */
    public static final class_1299<class_8113.class_8115> field_42460 = register("block_display", class_8113.class_8115::new, 0.0F, 0.0F, 0);

    static {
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
