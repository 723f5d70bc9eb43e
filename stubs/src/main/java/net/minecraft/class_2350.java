// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Direction (class_2350): the six block faces.
package net.minecraft;

import java.util.List;

/**
 * Keeps the six faces in the game's order with their unit offsets, but offers only a few of
 * Direction's methods; byName returns null for an unknown or differently cased name.
 */
public enum class_2350 implements class_3542 {
    /** DOWN. */
    field_11033("down", 0, -1, 0),
    /** UP. */
    field_11036("up", 0, 1, 0),
    /** NORTH. */
    field_11043("north", 0, 0, -1),
    /** SOUTH. */
    field_11035("south", 0, 0, 1),
    /** WEST. */
    field_11039("west", -1, 0, 0),
    /** EAST. */
    field_11034("east", 1, 0, 0);

    /** The four horizontal directions, north first (stand-in helper). */
    public static final List<class_2350> HORIZONTAL = List.of(field_11043, field_11034, field_11035, field_11039);

    private final String name;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(String name, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** getOpposite. */
    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /** getOffsetX. */
    public int method_10148() {
        return offsetX;
    }

    /** getOffsetY. */
    public int method_10164() {
        return offsetY;
    }

    /** getOffsetZ. */
    public int method_10165() {
        return offsetZ;
    }

    /** byName: the direction with that lower-case name, or null. */
    public static class_2350 method_10168(String name) {
        for (class_2350 direction : values()) {
            if (direction.name.equals(name)) {
                return direction;
            }
        }
        return null;
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
