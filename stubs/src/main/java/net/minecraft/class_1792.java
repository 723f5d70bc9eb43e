// Stand-in for Minecraft 1.21.1 net.minecraft.item.Item (class_1792): an item kind. readableName derives
// block and entity names from registry ids ("wooden_axe" -> "Wooden Axe").
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item of each block that has one. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** fromBlock: the block's item, or AIR. */
    public static class_1792 method_7867(class_2248 block) {
        class_1802.bootstrap();
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    /** getMaxCount. */
    public int method_7882() {
        return maxCount;
    }

    /** use: right click in the air; by default does nothing. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** useOnBlock: right click on a block; by default does nothing. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** "wooden_axe" -> "Wooden Axe" (stand-in for the language file). */
    static String readableName(class_2960 id) {
        StringBuilder name = new StringBuilder();
        for (String word : id.method_12832().split("[_/]")) {
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Settings. */
    public static class class_1793 {
        int maxCount = 64;

        /** maxCount. */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
