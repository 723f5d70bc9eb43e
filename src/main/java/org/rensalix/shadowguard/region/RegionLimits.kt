/*
 * Holds fixed caps on region string lengths, list sizes, numeric values and priority, plus the
 * transition count and time spans for the enter/leave loop guard.
 */
package org.rensalix.shadowguard.region

object RegionLimits {
    // String lengths.
    const val MAX_DISPLAY_NAME_LENGTH = 64
    const val MAX_MESSAGE_LENGTH = 1024
    const val MAX_COMMAND_LENGTH = 512

    // Collection sizes.
    const val MAX_COMMANDS_PER_TRIGGER = 64
    const val MAX_EFFECTS = 128
    const val MAX_ATTRIBUTES = 128
    const val MAX_EXCEPTIONS_PER_LIST = 256

    // Value bounds.
    const val MAX_EXCEPTION_LENGTH = 128
    const val MAX_EFFECT_AMPLIFIER = 255
    /**
     * A Double bound, the same type as RegionAttributeAction.amount.
     */
    const val MAX_ATTRIBUTE_ABS_VALUE = 100_000.0

    // Priority range.
    const val MIN_PRIORITY = -100_000
    const val MAX_PRIORITY = 100_000

    // Guard against enter/leave transition loops.
    const val MAX_REGION_ACTION_TRANSITIONS = 6
    /**
     * Both spans are in milliseconds: 3_000L is three seconds, 5_000L five.
     */
    const val REGION_ACTION_LOOP_WINDOW_MS = 3_000L
    const val REGION_ACTION_LOOP_BLOCK_MS = 5_000L
}
