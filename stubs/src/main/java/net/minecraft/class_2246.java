// Stand-in for Minecraft 1.21.1 net.minecraft.block.Blocks (class_2246): the blocks the stand-ins know,
// registered in Registries.BLOCK: every block id that the mod, the stand-ins, the README, the tests or the
// console lines of the jobs name, and every block the mod matches by id pattern or by class (doors, signs,
// beds, candles, shulker boxes, leaves, stems...). Only the blocks the code names by field have one; look
// the others up by id (Registries.BLOCK or parseState).
package net.minecraft;

import java.util.Optional;

/**
 * Registers a chosen subset of the vanilla blocks under minecraft ids when this class loads, and
 * keeps a public field only for the few blocks named by field, whereas vanilla Minecraft's Blocks
 * has one for every block. Many blocks that have their own vanilla classes are plain class_2248
 * here (signs, candles, vines, sugar cane, bamboo). Containers from barrels to dispensers share
 * class_2281 with a slot count. Nether wart, torchflower_crop and pitcher_crop take class_2190's
 * ages 0-3, while the vanilla torchflower crop has 0-1 and the pitcher crop 0-4. Cobblestone,
 * glass, gold_block and diamond_block get hardness 1.0, unlike vanilla.
 */
public final class class_2246 {
    /** AIR. */
    public static final class_2248 field_10124 = register("air", new class_2189(S_().method_51371().noItem()));
    static { register("stone", new class_2248(S_().method_9629(1.5F, 6.0F))); }
    static { register("cobblestone", new class_2248(S_().method_9632(1.0F))); }
    static { register("netherrack", new class_2248(S_().method_9632(1.0F))); }
    static { register("glass", new class_2248(S_().method_9632(1.0F))); }
    static { register("sponge", new class_2248(S_().method_9632(1.0F))); }
    static { register("gold_block", new class_2248(S_().method_9632(1.0F))); }
    static { register("diamond_block", new class_2248(S_().method_9632(1.0F))); }
    static { register("budding_amethyst", new class_2248(S_().method_9632(1.0F))); }
    static { register("grass_block", new class_2248(S_().method_9632(0.6F))); }
    /** DIRT. */
    public static final class_2248 field_10566 = register("dirt", new class_2248(S_().method_9632(0.5F)));
    static { register("coarse_dirt", new class_2248(S_().method_9632(0.5F))); }
    static { register("podzol", new class_2248(S_().method_9632(0.6F))); }
    static { register("rooted_dirt", new class_2248(S_().method_9632(0.5F))); }
    static { register("dirt_path", new class_2248(S_().method_9632(0.5F))); }
    static { register("mycelium", new class_2248(S_().method_9632(0.6F))); }
    static { register("suspicious_sand", new class_2248(S_().method_9632(0.5F))); }
    static { register("suspicious_gravel", new class_2248(S_().method_9632(0.5F))); }
    static { register("farmland", new class_2344(S_().method_9632(0.6F))); }
    /** WATER. */
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, S_().method_9632(100.0F)));
    /** LAVA. */
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908, S_().method_9632(100.0F)));
    static { register("oak_log", new class_2248(S_().method_9632(2.0F).method_50013())); }
    static { register("oak_planks", new class_2248(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("oak_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("oak_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("oak_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("oak_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("oak_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("oak_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("oak_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("oak_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("oak_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("oak_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("spruce_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("spruce_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("spruce_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("spruce_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("spruce_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("spruce_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("spruce_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("spruce_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("spruce_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("spruce_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("birch_log", new class_2248(S_().method_9632(2.0F).method_50013())); }
    static { register("birch_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("birch_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("birch_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("birch_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("birch_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("birch_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("birch_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("birch_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("birch_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("birch_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("jungle_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("jungle_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("jungle_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("jungle_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("jungle_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("jungle_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("jungle_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("jungle_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("jungle_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("jungle_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("acacia_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("acacia_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("acacia_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("acacia_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("acacia_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("acacia_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("acacia_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("acacia_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("acacia_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("acacia_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("dark_oak_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("dark_oak_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("dark_oak_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("dark_oak_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("dark_oak_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("dark_oak_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("dark_oak_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("dark_oak_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("dark_oak_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("dark_oak_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("mangrove_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("mangrove_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("mangrove_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("mangrove_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("mangrove_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("mangrove_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("mangrove_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("mangrove_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("mangrove_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("cherry_leaves", new class_2397(S_().method_9632(0.2F))); }
    static { register("cherry_sapling", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("cherry_door", new class_2323(S_().method_9632(3.0F).method_50013())); }
    static { register("cherry_trapdoor", new class_2533(S_().method_9632(3.0F).method_50013())); }
    static { register("cherry_fence_gate", new class_2349(S_().method_9629(2.0F, 3.0F).method_50013())); }
    static { register("cherry_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("cherry_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("cherry_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("cherry_wall_sign", new class_2248(S_().method_9632(1.0F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("cherry_hanging_sign", new class_2248(S_().method_9632(1.0F).interactive().method_50012(class_3619.field_15971))); }
    static { register("mangrove_propagule", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("crimson_stem", new class_2248(S_().method_9632(2.0F))); }
    static { register("warped_stem", new class_2248(S_().method_9632(2.0F))); }
    static { register("stone_button", new class_2269(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("stone_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("light_weighted_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("heavy_weighted_pressure_plate", new class_2440(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("lever", new class_2401(S_().method_9632(0.5F).method_50012(class_3619.field_15971))); }
    static { register("white_wool", new class_2248(S_().method_9632(0.8F).method_50013())); }
    static { register("white_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("white_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("white_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("white_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("white_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("orange_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("orange_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("orange_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("orange_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("orange_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("magenta_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("magenta_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    /** MAGENTA_CONCRETE. */
    public static final class_2248 field_10585 = register("magenta_concrete", new class_2248(S_().method_9632(1.8F)));
    static { register("magenta_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("magenta_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("magenta_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("light_blue_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("light_blue_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("light_blue_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("light_blue_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("light_blue_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("yellow_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("yellow_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("yellow_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("yellow_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("yellow_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("lime_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("lime_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("lime_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("lime_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("lime_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("pink_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("pink_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("pink_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("pink_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("pink_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("gray_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("gray_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("gray_stained_glass_pane", new class_2248(S_().method_9632(0.3F))); }
    static { register("gray_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("gray_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("gray_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("light_gray_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("light_gray_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("light_gray_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("light_gray_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("light_gray_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("cyan_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("cyan_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("cyan_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("cyan_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("cyan_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("purple_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("purple_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    /** PURPLE_STAINED_GLASS. */
    public static final class_2248 field_10399 = register("purple_stained_glass", new class_2248(S_().method_9632(0.3F)));
    static { register("purple_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("purple_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("purple_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("blue_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("blue_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("blue_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("blue_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("blue_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("brown_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("brown_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("brown_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("brown_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("brown_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("green_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("green_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("green_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("green_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("green_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("red_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("red_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("red_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("red_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("red_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("black_carpet", new class_2248(S_().method_9632(0.1F).method_50013())); }
    static { register("black_bed", new class_2244(S_().method_9632(0.2F).method_50013().method_50012(class_3619.field_15971))); }
    static { register("black_candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("black_candle_cake", new class_2248(S_().method_9632(0.5F).interactive().noItem().method_50012(class_3619.field_15971))); }
    static { register("black_shulker_box", new class_2281(S_().method_9632(2.0F), 27)); }
    static { register("candle", new class_2248(S_().method_9632(0.1F).interactive().method_50012(class_3619.field_15971))); }
    static { register("cake", new class_2248(S_().method_9632(0.5F).interactive().method_50012(class_3619.field_15971))); }
    static { register("seagrass", new class_2248(S_().method_9618().method_51371().method_50012(class_3619.field_15971))); }
    static { register("cave_vines", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("cave_vines_plant", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("twisting_vines", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("weeping_vines", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("vine", new class_2248(S_().method_9618().method_51371().method_50013().method_50012(class_3619.field_15971))); }
    static { register("sweet_berry_bush", new class_2248(S_().method_9618().method_50013().noItem().method_50012(class_3619.field_15971))); }
    static { register("brown_mushroom", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("red_mushroom", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("kelp", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("sugar_cane", new class_2248(S_().method_9618().method_50013().method_50012(class_3619.field_15971))); }
    static { register("bamboo", new class_2248(S_().method_9618().method_50013().method_50012(class_3619.field_15971))); }
    static { register("bamboo_sapling", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("chorus_flower", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("pointed_dripstone", new class_2248(S_().method_9618().method_50012(class_3619.field_15971))); }
    static { register("melon_stem", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("pumpkin_stem", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("attached_melon_stem", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("attached_pumpkin_stem", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("cocoa", new class_2248(S_().method_9618().noItem().method_50012(class_3619.field_15971))); }
    static { register("wheat", new class_2302(S_().method_9618())); }
    static { register("carrots", new class_2302(S_().method_9618())); }
    static { register("potatoes", new class_2302(S_().method_9618())); }
    static { register("beetroots", new class_2190(S_().method_9618())); }
    static { register("nether_wart", new class_2190(S_().method_9618())); }
    static { register("torchflower_crop", new class_2190(S_().method_9618())); }
    static { register("pitcher_crop", new class_2190(S_().method_9618())); }
    static { register("ice", new class_2386(S_().method_9632(0.5F))); }
    static { register("snow", new class_2488(S_().method_9632(0.1F).method_50012(class_3619.field_15971))); }
    /** FIRE. */
    public static final class_2248 field_10036 = register("fire", new class_2358(S_().method_9618()));
    static { register("soul_fire", new class_2358(S_().method_9618())); }
    /** NETHER_PORTAL. */
    public static final class_2248 field_10316 = register("nether_portal", new class_2423(S_().method_9629(-1.0F, 0.0F)));
    /** END_PORTAL. */
    public static final class_2248 field_10027 = register("end_portal", new class_2334(S_().method_9629(-1.0F, 3600000.0F)));
    static { register("hopper", new class_2377(S_().method_9629(3.0F, 4.8F))); }
    static { register("chest", new class_2281(S_().method_9632(2.5F).method_50013(), 27)); }
    static { register("trapped_chest", new class_2281(S_().method_9632(2.5F), 27)); }
    static { register("barrel", new class_2281(S_().method_9632(2.5F), 27)); }
    static { register("furnace", new class_2281(S_().method_9632(2.5F), 3)); }
    static { register("blast_furnace", new class_2281(S_().method_9632(2.5F), 3)); }
    static { register("smoker", new class_2281(S_().method_9632(2.5F), 3)); }
    static { register("dispenser", new class_2281(S_().method_9632(2.5F), 9)); }
    static { register("dropper", new class_2281(S_().method_9632(2.5F), 9)); }
    static { register("shulker_box", new class_2281(S_().method_9632(2.5F), 27)); }
    static { register("ender_chest", new class_2248(S_().method_9632(2.5F).interactive().method_50012(class_3619.field_15975))); }
    static { register("crafting_table", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("crafter", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("lectern", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("beehive", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("bee_nest", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("flower_pot", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("potted_dandelion", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("potted_poppy", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("potted_oak_sapling", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("dragon_egg", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("vault", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("bell", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("loom", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("stonecutter", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("cartography_table", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("smithing_table", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("grindstone", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("fletching_table", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("composter", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("anvil", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("chipped_anvil", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("damaged_anvil", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("enchanting_table", new class_2248(S_().method_9632(2.5F).interactive().method_50012(class_3619.field_15975))); }
    static { register("brewing_stand", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("beacon", new class_2248(S_().method_9632(2.5F).interactive().method_50012(class_3619.field_15975))); }
    static { register("note_block", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("jukebox", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("campfire", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("soul_campfire", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("decorated_pot", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("respawn_anchor", new class_2248(S_().method_9632(2.5F).interactive().method_50012(class_3619.field_15975))); }
    static { register("cauldron", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("water_cauldron", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("lava_cauldron", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("powder_snow_cauldron", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("chiseled_bookshelf", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("repeater", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("comparator", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("daylight_detector", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("redstone_wire", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("tripwire", new class_2248(S_().method_9632(2.5F).interactive().noItem())); }
    static { register("tripwire_hook", new class_2248(S_().method_9632(2.5F).interactive())); }
    static { register("observer", new class_2248(S_().method_9632(1.0F))); }
    static { register("target", new class_2248(S_().method_9632(1.0F))); }
    static { register("hay_block", new class_2248(S_().method_9632(1.0F).method_50013())); }
    static { register("conduit", new class_2248(S_().method_9632(1.0F))); }
    static { register("player_head", new class_2248(S_().method_9632(1.0F))); }
    static { register("zombie_head", new class_2248(S_().method_9632(1.0F))); }
    static { register("barrier", new class_2248(S_().method_9629(-1.0F, 3600001.0F).method_50012(class_3619.field_15975))); }
    static { register("piston", new class_2665(false, S_().method_9632(1.5F))); }
    static { register("sticky_piston", new class_2665(true, S_().method_9632(1.5F))); }
    /** PISTON_HEAD. */
    public static final class_2248 field_10379 = register("piston_head", new class_2248(S_().method_9632(1.5F).noItem().method_50012(class_3619.field_15975)));
    /** TNT. */
    public static final class_2248 field_10375 = register("tnt", new class_2248(S_().method_9618().method_50013()));

    private class_2246() {
    }

    private static class_4970.class_2251 S_() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    /** Called by Registries.BLOCK before its first lookup; loading this class registers every block. */
    static void bootstrap() {
    }

    /**
     * Stand-in helper (vanilla: BlockArgumentParser): parses "stone", "minecraft:hopper[facing=east]" or
     * "wheat[age=7]" into a block state; null for an unknown block, property or value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2680 parseState(String text) {
        String trimmed = text.trim();
        int bracket = trimmed.indexOf('[');
        // An unknown or malformed id gives null here, where vanilla's BlockArgumentParser throws a
        // CommandSyntaxException that names the problem.
        class_2960 id = class_2960.method_12829(bracket >= 0 ? trimmed.substring(0, bracket) : trimmed);
        if (id == null || !class_7923.field_41175.method_10250(id)) {
            return null;
        }
        class_2248 block = class_7923.field_41175.method_10223(id);
        class_2680 state = block.method_9564();
        if (bracket < 0) {
            return state;
        }
        // Anything after the closing ']' makes this null, while vanilla's parser can go on to read
        // an NBT compound in braces at that point.
        if (!trimmed.endsWith("]")) {
            return null;
        }
        String body = trimmed.substring(bracket + 1, trimmed.length() - 1).trim();
        if (body.isEmpty()) {
            return state;
        }
        // A property named twice is applied twice here, so the last value wins, whereas vanilla's
        // parser rejects a duplicate property with an error.
        for (String pair : body.split(",")) {
            String[] parts = pair.split("=", 2);
            if (parts.length != 2) {
                return null;
            }
            class_2769 property = block.properties().stream().filter(p -> p.method_11899().equals(parts[0].trim())).findFirst().orElse(null);
            if (property == null) {
                return null;
            }
            Optional<Comparable> value = property.method_11900(parts[1].trim());
            if (value.isEmpty()) {
                return null;
            }
            state = state.method_11657(property, value.get());
        }
        return state;
    }
}
