/*
 * One effect by id with amplifier and display switches, all defaulting to null.
 */
package org.rensalix.shadowguard.data

data class StoredEffectAction(
    var effectId: String? = null,
    var amplifier: Int? = null,
    var showParticles: Boolean? = null,
    var showIcon: Boolean? = null
)
