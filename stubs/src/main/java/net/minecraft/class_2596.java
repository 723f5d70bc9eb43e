// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.Packet (class_2596): a network packet. The
// stand-in packets describe themselves in toString(), which is what a sent packet prints.
package net.minecraft;

public interface class_2596<T> {
}
