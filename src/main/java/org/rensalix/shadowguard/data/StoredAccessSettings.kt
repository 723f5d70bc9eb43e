/*
 * Holds entry and exit permissions, two bypass switches and deny messages; every field defaults to
 * null.
 */
package org.rensalix.shadowguard.data

data class StoredAccessSettings(
    var entryAllowed: Boolean? = null,
    var exitAllowed: Boolean? = null,
    var ownersBypass: Boolean? = null,
    var membersBypass: Boolean? = null,
    var entryDenyMessage: String? = null,
    var exitDenyMessage: String? = null
)
