// Stand-in for Minecraft 1.21.1 net.minecraft.component.type.ProfileComponent (class_9296): the game
// profile of a player head.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile gameProfile) {
}
