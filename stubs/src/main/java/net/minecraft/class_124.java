// Stand-in for Minecraft 1.21.1 net.minecraft.util.Formatting (class_124): the legacy chat formatting codes
// (16 colours 0-9 a-f, modifiers k l m n o, reset r). Constants carry their intermediary field names.
package net.minecraft;

public enum class_124 {
    field_1074("BLACK", '0', true),
    field_1058("DARK_BLUE", '1', true),
    field_1077("DARK_GREEN", '2', true),
    field_1062("DARK_AQUA", '3', true),
    field_1079("DARK_RED", '4', true),
    field_1064("DARK_PURPLE", '5', true),
    field_1065("GOLD", '6', true),
    field_1080("GRAY", '7', true),
    field_1063("DARK_GRAY", '8', true),
    field_1078("BLUE", '9', true),
    field_1060("GREEN", 'a', true),
    field_1075("AQUA", 'b', true),
    field_1061("RED", 'c', true),
    field_1076("LIGHT_PURPLE", 'd', true),
    field_1054("YELLOW", 'e', true),
    field_1068("WHITE", 'f', true),
    field_1051("OBFUSCATED", 'k', false),
    field_1067("BOLD", 'l', false),
    field_1055("STRIKETHROUGH", 'm', false),
    field_1073("UNDERLINE", 'n', false),
    field_1056("ITALIC", 'o', false),
    field_1070("RESET", 'r', false);

    private final String name;
    private final char code;
    private final boolean color;

    class_124(String name, char code, boolean color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /** byCode: the formatting for a code character (either case), or null. */
    public static class_124 method_544(char code) {
        char lower = Character.toLowerCase(code);
        for (class_124 formatting : values()) {
            if (formatting.code == lower) {
                return formatting;
            }
        }
        return null;
    }

    /** isColor. */
    public boolean method_543() {
        return color;
    }

    /** getName: the lower-case name, e.g. "dark_purple". */
    public String method_537() {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
