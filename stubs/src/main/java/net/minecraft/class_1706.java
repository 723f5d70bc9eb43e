// Stand-in for Minecraft 1.21.1 net.minecraft.screen.AnvilScreenHandler (class_1706): the anvil screen. The
// stand-in anvil only renames: the result is the first input carrying the typed name, for one level.
package net.minecraft;

public class class_1706 extends class_4861 {
    /** newItemName. */
    private String field_7774;
    /** levelCost. */
    private int field_7770;

    public class_1706(int syncId, class_1661 inventory, class_3914 context) {
        super(class_3917.field_17329, syncId, inventory, context);
    }

    /** updateResult. */
    @Override
    public void method_24928() {
        class_1799 input = field_22480.method_5438(0);
        class_1799 result = class_1799.field_8037;
        field_7770 = 0;
        if (!input.method_7960() && field_7774 != null && !field_7774.isBlank()) {
            result = input.method_7972();
            result.method_57379(class_9334.field_49631, class_2561.method_43470(field_7774));
            field_7770 = 1;
        }
        field_22479.method_5447(0, result);
    }

    /** setNewItemName: true when the (sanitized, at most 50 characters) name changed. */
    public boolean method_7625(String newItemName) {
        StringBuilder builder = new StringBuilder();
        for (char c : newItemName.toCharArray()) {
            if (c != '\u00a7' && c >= ' ' && c != 127) {
                builder.append(c);
            }
        }
        String name = builder.toString();
        if (name.length() > 50 || name.equals(field_7774)) {
            return false;
        }
        field_7774 = name;
        class_1735 result = method_7611(2);
        if (result.method_7681()) {
            result.method_7677().method_57379(class_9334.field_49631, class_2561.method_43470(name));
        }
        method_24928();
        return true;
    }

    /** getLevelCost. */
    public int method_17369() {
        return field_7770;
    }
}
