// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerCommonNetworkHandler (class_8609): the
// server's end of a client connection.
package net.minecraft;

public abstract class class_8609 {
}
