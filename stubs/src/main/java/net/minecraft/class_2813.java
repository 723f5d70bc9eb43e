// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.c2s.play.ClickSlotC2SPacket (class_2813): a
// click on a slot of an open screen (slot -999 is outside the screen).
package net.minecraft;

public class class_2813 implements class_2596<class_3244> {
    private final int syncId;
    private final int slot;
    private final int button;
    private final class_1713 actionType;

    public class_2813(int syncId, int slot, int button, class_1713 actionType) {
        this.syncId = syncId;
        this.slot = slot;
        this.button = button;
        this.actionType = actionType;
    }

    /** getSyncId. */
    public int method_12194() {
        return syncId;
    }

    /** getSlot. */
    public int method_12192() {
        return slot;
    }

    /** getButton. */
    public int method_12193() {
        return button;
    }

    /** getActionType. */
    public class_1713 method_12195() {
        return actionType;
    }
}
