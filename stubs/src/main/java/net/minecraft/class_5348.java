// Stand-in for Minecraft 1.21.1 net.minecraft.text.StringVisitable (class_5348): something that can be
// read as plain text.
package net.minecraft;

public interface class_5348 {
    /** The plain text, without formatting. */
    String getString();
}
