/*
 * Holds allowed and denied sets of block, item and entity names for one flag; each starts as an
 * empty set that keeps insertion order.
 */
package org.rensalix.shadowguard.protection

data class RegionFlagExceptions(
    var allowBlocks: MutableSet<String> = linkedSetOf(),
    var denyBlocks: MutableSet<String> = linkedSetOf(),
    var allowItems: MutableSet<String> = linkedSetOf(),
    var denyItems: MutableSet<String> = linkedSetOf(),
    var allowEntities: MutableSet<String> = linkedSetOf(),
    var denyEntities: MutableSet<String> = linkedSetOf()
) {
    /**
     * True only when all six sets are empty.
     */
    fun isEmpty(): Boolean {
        return allowBlocks.isEmpty() &&
            denyBlocks.isEmpty() &&
            allowItems.isEmpty() &&
            denyItems.isEmpty() &&
            allowEntities.isEmpty() &&
            denyEntities.isEmpty()
    }
}
