// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.play.EntityTrackerUpdateS2CPacket
// (class_2739): changed tracked data of an entity. Prints as `data #<id>: <n> values`.
package net.minecraft;

import java.util.List;

public record class_2739(int id, List<class_2945.class_7834<?>> trackedValues) implements class_2596<Object> {
    @Override
    public String toString() {
        return "data #" + id + ": " + trackedValues.size() + " values";
    }
}
