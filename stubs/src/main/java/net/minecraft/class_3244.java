// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayNetworkHandler (class_3244): a
// player's connection. Sent packets are printed as `NAME packet: <packet>`. The two packet handlers have
// vanilla's bodies (they are mixin targets).
package net.minecraft;

public class class_3244 extends class_8609 {
    /** player. */
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** sendPacket. */
    public void method_14364(class_2596<?> packet) {
        System.out.println(field_14140.method_7334().getName() + " packet: " + packet);
    }

    /** onPlayerAction: the drop key drops one item of the selected stack, with control the whole stack. */
    public void method_12066(class_2846 packet) {
        switch (packet.method_12363()) {
            case field_12975 -> field_14140.method_7290(false);
            case field_12970 -> field_14140.method_7290(true);
        }
    }

    /**
     * onClickSlot: a click on the open screen with the right sync id, a usable screen and a valid slot;
     * then the screen open after the click sends its updates.
     */
    public void method_12076(class_2813 packet) {
        class_1703 handler = field_14140.field_7512;
        int slot = packet.method_12192();
        if (handler.field_7763 != packet.method_12194() || !handler.method_7597(field_14140)) {
            return;
        }
        if (slot != -999 && slot != -1 && (slot < 0 || slot >= handler.field_7761.size())) {
            return;
        }
        handler.method_7593(slot, packet.method_12193(), packet.method_12195(), field_14140);
        field_14140.field_7512.method_7623();
    }
}
