// Stand-in for Minecraft 1.21.1 net.minecraft.component.ComponentType (class_9331): the type of a data
// component an item stack can carry.
package net.minecraft;

public final class class_9331<T> {
    private final class_2960 id;

    class_9331(String path) {
        this.id = class_2960.method_60656(path);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
