// Stand-in for Minecraft 1.21.1 net.minecraft.sound.SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    /** MASTER. */
    field_15250("master"),
    /** MUSIC. */
    field_15253("music"),
    /** RECORDS. */
    field_15247("record"),
    /** WEATHER. */
    field_15252("weather"),
    /** BLOCKS. */
    field_15245("block"),
    /** HOSTILE. */
    field_15251("hostile"),
    /** NEUTRAL. */
    field_15254("neutral"),
    /** PLAYERS. */
    field_15248("player"),
    /** AMBIENT. */
    field_15256("ambient"),
    /** VOICE. */
    field_15246("voice");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    /** getName. */
    public String method_14840() {
        return name;
    }
}
