/*
 * Names the six exception lists a region flag can carry, each with a display label, and maps each
 * list to its matching set in a RegionFlagExceptions.
 */
package org.rensalix.shadowguard.protection

enum class RegionExceptionList(val displayName: String) {
    ALLOW_BLOCKS("Allow Blocks"),
    DENY_BLOCKS("Deny Blocks"),
    ALLOW_ITEMS("Allow Items"),
    DENY_ITEMS("Deny Items"),
    ALLOW_ENTITIES("Allow Entities"),
    DENY_ENTITIES("Deny Entities");

    /**
     * Returns the set object held by the field, so adding or removing entries changes the
     * exceptions object directly.
     */
    fun values(exceptions: RegionFlagExceptions): MutableSet<String> {
        return when (this) {
            ALLOW_BLOCKS -> exceptions.allowBlocks
            DENY_BLOCKS -> exceptions.denyBlocks
            ALLOW_ITEMS -> exceptions.allowItems
            DENY_ITEMS -> exceptions.denyItems
            ALLOW_ENTITIES -> exceptions.allowEntities
            DENY_ENTITIES -> exceptions.denyEntities
        }
    }
}
