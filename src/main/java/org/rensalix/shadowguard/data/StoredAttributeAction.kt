/*
 * One attribute change: id, amount and operation, each nullable and null by default.
 */
package org.rensalix.shadowguard.data

import org.rensalix.shadowguard.region.RegionAttributeOperation

data class StoredAttributeAction(
    var attributeId: String? = null,
    var amount: Double? = null,
    var operation: RegionAttributeOperation? = null
)
