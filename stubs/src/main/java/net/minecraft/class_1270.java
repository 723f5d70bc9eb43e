// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ScreenHandlerFactory (class_1270): makes the server
// side of a screen. createMenu keeps its name in intermediary.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
