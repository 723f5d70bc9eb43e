// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.s2c.play.EntitiesDestroyS2CPacket (class_2716):
// tells a client that entities are gone. Prints as `destroy #1 #2 ...`.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_2716 implements class_2596<Object> {
    private final int[] entityIds;

    public class_2716(int... entityIds) {
        this.entityIds = entityIds.clone();
    }

    @Override
    public String toString() {
        return "destroy " + Arrays.stream(entityIds).mapToObj(id -> "#" + id).collect(Collectors.joining(" "));
    }
}
