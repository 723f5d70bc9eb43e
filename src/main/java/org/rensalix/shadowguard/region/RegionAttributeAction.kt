package org.rensalix.shadowguard.region

// Region-level action for a persistent attribute modifier.
data class RegionAttributeAction(
    var attributeId: String,
    var amount: Double = 0.0,
    var operation: RegionAttributeOperation = RegionAttributeOperation.ADD_VALUE,
)
