package org.rensalix.shadowguard.region

// Attribute modifier operation available to region actions.
enum class RegionAttributeOperation {
    // Additive operation: value.
    ADD_VALUE,

    // Percentage operation: result += base * value.
    ADD_MULTIPLIED_BASE,

    // Multiplier operation: result *= (1 + value).
    ADD_MULTIPLIED_TOTAL,
}
