// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerCommonNetworkHandler (class_8609): the
// server's end of a client connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_8609 {
    /** server. */
    protected final MinecraftServer field_45012;

    protected class_8609(MinecraftServer server) {
        this.field_45012 = server;
    }

    /** sendPacket. */
    public abstract void method_14364(class_2596<?> packet);
}
