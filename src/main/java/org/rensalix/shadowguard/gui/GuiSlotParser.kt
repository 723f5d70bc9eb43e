/*
 * Turns comma-separated slot numbers and ranges into indices within 0 until size, and picks each
 * button's slots.
 */
package org.rensalix.shadowguard.gui

object GuiSlotParser {
  fun parse(exprs: List<String>, size: Int): List<Int> {
    // Duplicates drop but first-seen order stays: ["0-2, 8", "2"] with size 9 gives [0, 1, 2, 8].
    val out = linkedSetOf<Int>()
    for (raw in exprs.flatMap { it.split(",") }) {
      val expr = raw.trim()
      if (expr.isBlank()) continue
      // A negative number such as "-3" has an empty start and is skipped.
      if (expr.contains("-")) {
        val start = expr.substringBefore("-").trim().toIntOrNull()
        val end = expr.substringAfter("-").trim().toIntOrNull()
        if (start == null || end == null) continue
        val min = minOf(start, end)
        val max = maxOf(start, end)
        for (i in min..max) {
          if (i in 0 until size) out.add(i)
        }
      } else {
        val slot = expr.toIntOrNull() ?: continue
        if (slot in 0 until size) out.add(slot)
      }
    }
    return out.toList()
  }

  /**
   * The single slot field applies only when slots gives nothing in range.
   */
  fun buttonSlots(button: GuiButtonCfg, size: Int): List<Int> {
    val slots = parse(button.slots, size)
    if (slots.isNotEmpty()) return slots
    return if (button.slot in 0 until size) listOf(button.slot) else emptyList()
  }
}
