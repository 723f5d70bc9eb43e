/*
 * Paired allow and deny id lists for blocks, items and entities; each list defaults to null, not
 * empty.
 */
package org.rensalix.shadowguard.data

data class StoredFlagExceptions(
    var allowBlocks: List<String>? = null,
    var denyBlocks: List<String>? = null,
    var allowItems: List<String>? = null,
    var denyItems: List<String>? = null,
    var allowEntities: List<String>? = null,
    var denyEntities: List<String>? = null
)
