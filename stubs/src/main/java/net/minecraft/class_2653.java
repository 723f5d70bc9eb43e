// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.play.ScreenHandlerSlotUpdateS2CPacket
// (class_2653): sets one slot of an open screen on the client. Prints as
// `slot <slot> of screen #<syncId>: <stack>`.
package net.minecraft;

import net.minecraft.server.StandInServer;

public class class_2653 implements class_2596<Object> {
    private final int syncId;
    private final int slot;
    private final class_1799 stack;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.slot = slot;
        this.stack = stack.method_7972();
    }

    @Override
    public String toString() {
        return "slot " + slot + " of screen #" + syncId + ": " + StandInServer.describe(stack);
    }
}
