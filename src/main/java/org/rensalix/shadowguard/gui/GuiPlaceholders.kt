/*
 * Replaces each %key% with its value, key by key in map order; applyList does this per line.
 */
package org.rensalix.shadowguard.gui

object GuiPlaceholders {
  fun apply(input: String, placeholders: Map<String, String>): String {
    var out = input
    for ((key, value) in placeholders) {
      out = out.replace("%$key%", value)
    }
    return out
  }

  fun applyList(input: List<String>, placeholders: Map<String, String>): List<String> {
    return input.map { apply(it, placeholders) }
  }
}
