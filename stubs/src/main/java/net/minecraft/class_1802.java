// Stand-in for Minecraft 1.21.1 net.minecraft.item.Items (class_1802): the items the stand-ins know,
// registered in Registries.ITEM: every item id that the mod, the stand-ins (loot), the README, the tests or
// the console lines of the jobs name, and every item the mod matches by id pattern or by class (shovels,
// hoes, boats, minecarts, spawn eggs, buckets...). Every block that has an item gets a BlockItem with the
// block's id after the plain items. Only the items the code names by field have one; look the others up by
// id in Registries.ITEM.
package net.minecraft;

/**
 * Hoes, swords, pickaxes, armor, bows, crossbows, tridents, shields, shears, fishing rods,
 * potions, snowballs, eggs, saddles, leads, name tags, dyes and the like are plain class_1792
 * instances here. Vanilla gives each of them its own item class (HoeItem, SwordItem, ArmorItem,
 * BowItem, DyeItem...), so none of that behaviour comes with them.
 */
public final class class_1802 {
    /** AIR. */
    public static final class_1792 field_8162 = register("air", new class_1792(settings(64)));
    static { register("wooden_shovel", new class_1821(settings(1))); }
    /** WOODEN_AXE. */
    public static final class_1792 field_8406 = register("wooden_axe", new class_1792(settings(1)));
    static { register("wooden_hoe", new class_1792(settings(1))); }
    static { register("stone_shovel", new class_1821(settings(1))); }
    static { register("stone_hoe", new class_1792(settings(1))); }
    static { register("iron_sword", new class_1792(settings(1))); }
    static { register("iron_shovel", new class_1821(settings(1))); }
    static { register("iron_hoe", new class_1792(settings(1))); }
    static { register("golden_shovel", new class_1821(settings(1))); }
    static { register("golden_hoe", new class_1792(settings(1))); }
    static { register("diamond_sword", new class_1792(settings(1))); }
    static { register("diamond_shovel", new class_1821(settings(1))); }
    static { register("diamond_pickaxe", new class_1792(settings(1))); }
    static { register("diamond_hoe", new class_1792(settings(1))); }
    static { register("netherite_shovel", new class_1821(settings(1))); }
    static { register("netherite_pickaxe", new class_1792(settings(1))); }
    static { register("netherite_hoe", new class_1792(settings(1))); }
    static { register("leather_boots", new class_1792(settings(1))); }
    static { register("iron_chestplate", new class_1792(settings(1))); }
    static { register("diamond_chestplate", new class_1792(settings(1))); }
    static { register("turtle_helmet", new class_1792(settings(1))); }
    static { register("leather_horse_armor", new class_1792(settings(1))); }
    static { register("iron_horse_armor", new class_1792(settings(1))); }
    static { register("golden_horse_armor", new class_1792(settings(1))); }
    static { register("diamond_horse_armor", new class_1792(settings(1))); }
    static { register("wolf_armor", new class_1792(settings(1))); }
    static { register("saddle", new class_1792(settings(1))); }
    static { register("shield", new class_1792(settings(1))); }
    static { register("bow", new class_1792(settings(1))); }
    static { register("crossbow", new class_1792(settings(1))); }
    static { register("trident", new class_1792(settings(1))); }
    static { register("fishing_rod", new class_1792(settings(1))); }
    static { register("shears", new class_1792(settings(1))); }
    static { register("brush", new class_1792(settings(1))); }
    static { register("spyglass", new class_1792(settings(1))); }
    static { register("goat_horn", new class_1792(settings(1))); }
    static { register("splash_potion", new class_1792(settings(1))); }
    static { register("lingering_potion", new class_1792(settings(1))); }
    static { register("bucket", new class_1755(class_3612.field_15906, settings(16))); }
    static { register("water_bucket", new class_1755(class_3612.field_15910, settings(1))); }
    static { register("lava_bucket", new class_1755(class_3612.field_15908, settings(1))); }
    static { register("flint_and_steel", new class_1786(settings(1))); }
    static { register("fire_charge", new class_1778(settings(64))); }
    static { register("bone_meal", new class_1752(settings(64))); }
    static { register("ender_pearl", new class_1776(settings(16))); }
    static { register("chorus_fruit", new class_1757(settings(64))); }
    static { register("snowball", new class_1792(settings(16))); }
    static { register("egg", new class_1792(settings(16))); }
    static { register("wind_charge", new class_1792(settings(64))); }
    static { register("firework_rocket", new class_1792(settings(64))); }
    static { register("arrow", new class_1792(settings(64))); }
    /** PAPER. */
    public static final class_1792 field_8407 = register("paper", new class_1792(settings(64)));
    /** NAME_TAG. */
    public static final class_1792 field_8448 = register("name_tag", new class_1792(settings(64)));
    static { register("lead", new class_1792(settings(64))); }
    static { register("bone", new class_1792(settings(64))); }
    static { register("stick", new class_1792(settings(64))); }
    static { register("string", new class_1792(settings(64))); }
    static { register("feather", new class_1792(settings(64))); }
    static { register("gunpowder", new class_1792(settings(64))); }
    static { register("flint", new class_1792(settings(64))); }
    static { register("leather", new class_1792(settings(64))); }
    static { register("rotten_flesh", new class_1792(settings(64))); }
    static { register("beef", new class_1792(settings(64))); }
    static { register("porkchop", new class_1792(settings(64))); }
    static { register("mutton", new class_1792(settings(64))); }
    static { register("chicken", new class_1792(settings(64))); }
    static { register("rabbit_foot", new class_1792(settings(64))); }
    static { register("cod", new class_1792(settings(64))); }
    static { register("salmon", new class_1792(settings(64))); }
    static { register("tropical_fish", new class_1792(settings(64))); }
    static { register("pufferfish", new class_1792(settings(64))); }
    static { register("apple", new class_1792(settings(64))); }
    static { register("golden_apple", new class_1792(settings(64))); }
    static { register("enchanted_golden_apple", new class_1792(settings(64))); }
    static { register("carrot", new class_1792(settings(64))); }
    static { register("potato", new class_1792(settings(64))); }
    static { register("beetroot", new class_1792(settings(64))); }
    static { register("beetroot_seeds", new class_1792(settings(64))); }
    static { register("wheat", new class_1792(settings(64))); }
    static { register("wheat_seeds", new class_1792(settings(64))); }
    static { register("melon_seeds", new class_1792(settings(64))); }
    static { register("pumpkin_seeds", new class_1792(settings(64))); }
    static { register("torchflower_seeds", new class_1792(settings(64))); }
    static { register("pitcher_pod", new class_1792(settings(64))); }
    static { register("sweet_berries", new class_1792(settings(64))); }
    static { register("glow_berries", new class_1792(settings(64))); }
    static { register("bread", new class_1792(settings(64))); }
    static { register("sugar", new class_1792(settings(64))); }
    static { register("clock", new class_1792(settings(64))); }
    static { register("diamond", new class_1792(settings(64))); }
    static { register("emerald", new class_1792(settings(64))); }
    static { register("nether_star", new class_1792(settings(64))); }
    static { register("gold_ingot", new class_1792(settings(64))); }
    static { register("redstone", new class_1792(settings(64))); }
    static { register("prismarine_shard", new class_1792(settings(64))); }
    static { register("blaze_rod", new class_1792(settings(64))); }
    static { register("ghast_tear", new class_1792(settings(64))); }
    static { register("map", new class_1792(settings(64))); }
    /** LIME_DYE. */
    public static final class_1792 field_8131 = register("lime_dye", new class_1792(settings(64)));
    /** GRAY_DYE. */
    public static final class_1792 field_8298 = register("gray_dye", new class_1792(settings(64)));
    static { register("oak_boat", entity("boat", 1)); }
    static { register("oak_chest_boat", entity("chest_boat", 1)); }
    static { register("spruce_boat", entity("boat", 1)); }
    static { register("spruce_chest_boat", entity("chest_boat", 1)); }
    static { register("birch_boat", entity("boat", 1)); }
    static { register("birch_chest_boat", entity("chest_boat", 1)); }
    static { register("jungle_boat", entity("boat", 1)); }
    static { register("jungle_chest_boat", entity("chest_boat", 1)); }
    static { register("acacia_boat", entity("boat", 1)); }
    static { register("acacia_chest_boat", entity("chest_boat", 1)); }
    static { register("dark_oak_boat", entity("boat", 1)); }
    static { register("dark_oak_chest_boat", entity("chest_boat", 1)); }
    static { register("mangrove_boat", entity("boat", 1)); }
    static { register("mangrove_chest_boat", entity("chest_boat", 1)); }
    static { register("cherry_boat", entity("boat", 1)); }
    static { register("cherry_chest_boat", entity("chest_boat", 1)); }
    static { register("minecart", entity("minecart", 1)); }
    static { register("chest_minecart", entity("chest_minecart", 1)); }
    static { register("hopper_minecart", entity("hopper_minecart", 1)); }
    static { register("tnt_minecart", entity("minecart", 1)); }
    static { register("furnace_minecart", entity("minecart", 1)); }
    static { register("armor_stand", entity("armor_stand", 16)); }
    static { register("item_frame", entity("item_frame", 64)); }
    static { register("glow_item_frame", entity("glow_item_frame", 64)); }
    static { register("painting", entity("painting", 64)); }
    static { register("end_crystal", entity("end_crystal", 64)); }
    static { register("zombie_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("zombie")), settings(64))); }
    static { register("skeleton_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("skeleton")), settings(64))); }
    static { register("creeper_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("creeper")), settings(64))); }
    static { register("spider_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("spider")), settings(64))); }
    static { register("enderman_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("enderman")), settings(64))); }
    static { register("ravager_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("ravager")), settings(64))); }
    static { register("ghast_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("ghast")), settings(64))); }
    static { register("blaze_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("blaze")), settings(64))); }
    static { register("cow_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("cow")), settings(64))); }
    static { register("pig_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("pig")), settings(64))); }
    static { register("sheep_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("sheep")), settings(64))); }
    static { register("chicken_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("chicken")), settings(64))); }
    static { register("mooshroom_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("mooshroom")), settings(64))); }
    static { register("goat_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("goat")), settings(64))); }
    static { register("villager_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("villager")), settings(64))); }
    static { register("wandering_trader_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("wandering_trader")), settings(64))); }
    static { register("wolf_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("wolf")), settings(64))); }
    static { register("cat_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("cat")), settings(64))); }
    static { register("parrot_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("parrot")), settings(64))); }
    static { register("horse_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("horse")), settings(64))); }
    static { register("donkey_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("donkey")), settings(64))); }
    static { register("mule_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("mule")), settings(64))); }
    static { register("llama_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("llama")), settings(64))); }
    static { register("trader_llama_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("trader_llama")), settings(64))); }
    static { register("camel_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("camel")), settings(64))); }
    static { register("strider_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("strider")), settings(64))); }
    static { register("skeleton_horse_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("skeleton_horse")), settings(64))); }
    static { register("zombie_horse_spawn_egg", new class_1826(class_7923.field_41177.method_10223(class_2960.method_60656("zombie_horse")), settings(64))); }
    static { register("nether_wart", new class_1747(class_7923.field_41175.method_10223(class_2960.method_60656("nether_wart")), settings(64))); }
    static {
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            // A block is paired with an item only by an equal id, so a block whose id an item
            // above already took gets no BlockItem. The seeds, carrot, potato, berries and
            // redstone registered above stay plain items, whereas vanilla makes them place their
            // crop, stem, bush, vines or wire.
            if (!block.field_23155.noItem && !class_7923.field_41178.method_10250(id) && !(block instanceof class_2189)) {
                register(id.method_12832(), new class_1747(block, settings(blockStackSize(id.method_12832()))));
            }
        }
        class_1792.field_8003.put(class_2246.field_10124, field_8162);
    }

    /** PLAYER_HEAD. */
    public static final class_1792 field_8575 = class_7923.field_41178.method_10223(class_2960.method_60656("player_head"));

    private class_1802() {
    }

    /** Called by Registries.ITEM before its first lookup; loading this class registers every item. */
    static void bootstrap() {
    }

    private static class_1792.class_1793 settings(int maxCount) {
        return new class_1792.class_1793().method_7889(maxCount);
    }

    private static int blockStackSize(String path) {
        // Only beds, shulker boxes and cake get 1 and signs 16; every other block item gets 64.
        // For banners that is more than vanilla's 16.
        return path.endsWith("_bed") || path.endsWith("shulker_box") || path.equals("cake") ? 1
                : path.endsWith("_sign") || path.endsWith("_hanging_sign") ? 16 : 64;
    }

    private static class_1792 register(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
        if (item instanceof class_1747 blockItem) {
            class_1792.field_8003.put(blockItem.method_7711(), item);
        }
        return item;
    }

    private static class_1792 entity(String type, int maxCount) {
        // Only the entity type is kept, so every boat and chest boat spawns without its wood type,
        // and tnt_minecart and furnace_minecart spawn a plain minecart. Vanilla spawns the
        // matching wood or minecart kind.
        return new PlacesEntity(class_2960.method_60656(type), settings(maxCount));
    }

    /**
     * Stand-in for the items that place an entity (boats, minecarts, armor stands, item frames, paintings,
     * end crystals; vanilla has a class for each): used on a block, the entity appears on the clicked face.
     */
    static final class PlacesEntity extends class_1792 {
        private final class_2960 type;

        PlacesEntity(class_2960 type, class_1793 settings) {
            super(settings);
            this.type = type;
        }

        @Override
        public class_1269 method_7884(class_1838 context) {
            // The entity goes onto the cell beside any clicked face with yaw 0 and no checks.
            // Vanilla's end crystal needs obsidian or bedrock with air above it, item frames and
            // paintings hang facing the clicked side, and boats are placed by using the item
            // toward water or a block, not through this method.
            return class_1826.spawnAt(class_7923.field_41177.method_10223(type), context) ? class_1269.field_5812 : class_1269.field_5814;
        }
    }
}
