package org.rensalix.shadowguard.region

// Ação no nível da região para uma atribuição persistente de atributo.
data class RegionAttributeAction(
    var attributeId: String,
    var amount: Double = 0.0,
    var operation: RegionAttributeOperation = RegionAttributeOperation.ADD_VALUE,
)
