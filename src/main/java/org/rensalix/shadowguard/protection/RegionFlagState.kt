/*
 * The three states a flag can take; UNSET is a new RegionFlagRule's default.
 */
package org.rensalix.shadowguard.protection

enum class RegionFlagState {
    ALLOW, DENY, UNSET
}
