package org.rensalix.shadowguard.utils

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3419
import net.minecraft.class_7923

/** Plays GUI feedback sounds to a single player. */
object SoundHelper {
    /** Does nothing for a null, blank or unknown sound id, since the ids come from config. */
    fun play(player: class_3222, sound: String?) {
        if (sound.isNullOrBlank()) return
        val id = class_2960.method_12829(sound) ?: return
        val event = class_7923.field_41172.method_10223(id) ?: return
        player.method_17356(event, class_3419.field_15250, 1.0f, 1.0f)
    }
}
