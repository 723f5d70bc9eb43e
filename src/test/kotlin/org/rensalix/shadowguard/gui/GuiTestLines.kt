package org.rensalix.shadowguard.gui
import org.rensalix.shadowguard.has


/** alice (an operator) creates region spawn at 0 64 0 and opens its editor: /sg, Regions, the first region. */
internal val EDITOR = arrayOf(
    "join alice op", "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
    "alice /sg", "alice click 20", "alice click 10"
)

/** The lines from the first one that contains [text]. */
internal fun List<String>.from(text: String): List<String> {
    has(text)
    return drop(indexOfFirst { text in it })
}
