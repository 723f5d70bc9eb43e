// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.c2s.play.PlayerActionC2SPacket (class_2846): a
// player action sent by the client. Only the drop actions (the stand-in sends no others).
package net.minecraft;

public class class_2846 implements class_2596<class_3244> {
    private final class_2847 action;

    public class_2846(class_2847 action) {
        this.action = action;
    }

    /** getAction. */
    public class_2847 method_12363() {
        return action;
    }

    /** PlayerActionC2SPacket.Action. */
    public enum class_2847 {
        /** DROP_ALL_ITEMS. */
        field_12970,
        /** DROP_ITEM. */
        field_12975
    }
}
