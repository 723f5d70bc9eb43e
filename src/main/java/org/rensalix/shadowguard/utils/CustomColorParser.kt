package org.rensalix.shadowguard.utils

import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_5250

/**
 * Turns the legacy `&` colour and format codes used in every message, item name, lore line and
 * GUI title into styled text.
 */
object CustomColorParser {
    /**
     * Returns a new text on every call: callers change its style in place. The root carries no
     * style of its own, so the colours live on the children and survive a caller's setStyle.
     */
    fun processAllFormats(input: String): class_5250 {
        val root = class_2561.method_43470("")
        val segment = StringBuilder()
        var style = class_2583.field_24360

        fun flush() {
            if (segment.isEmpty()) return
            root.method_10852(class_2561.method_43470(segment.toString()).method_10862(style))
            segment.setLength(0)
        }

        var i = 0
        while (i < input.length) {
            // An '&' that does not start a known code stays literal, as in "Owners & Members".
            val formatting = if (input[i] == '&' && i + 1 < input.length) class_124.method_544(input[i + 1]) else null
            if (formatting == null) {
                segment.append(input[i])
                i++
                continue
            }
            flush()
            // A colour ends earlier format codes, so "&5&lTitle &8» text" is bold only up to the &8.
            style = when {
                formatting == class_124.field_1070 -> class_2583.field_24360
                formatting.method_543() -> class_2583.field_24360.method_27706(formatting)
                else -> style.method_27706(formatting)
            }
            i += 2
        }
        flush()
        return root
    }
}
