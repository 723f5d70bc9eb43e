package org.rensalix.shadowguard.gui

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue

/** alice (an operator) creates region spawn at 0 64 0 and opens its editor: /sg, Regions, the first region. */
internal val EDITOR = arrayOf(
    "join alice op", "alice /sg pos1", "alice /sg pos2", "alice /sg create spawn",
    "alice /sg", "alice click 20", "alice click 10"
)

private fun List<String>.shown() = filterNot { " packet: " in it }.joinToString("\n")

internal fun List<String>.has(text: String) = assertTrue(any { text in it }, "no '$text' in\n" + shown())

internal fun List<String>.lacks(text: String) = assertFalse(any { text in it }, "'$text' in\n" + shown())

/** The lines from the first one that contains [text]. */
internal fun List<String>.from(text: String): List<String> {
    has(text)
    return drop(indexOfFirst { text in it })
}
