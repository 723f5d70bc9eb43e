package org.rensalix.shadowguard.region

// Region-level action for a persistent status effect.
data class RegionEffectAction(
    var effectId: String,
    var amplifier: Int = 0,
    var showParticles: Boolean = true,
    var showIcon: Boolean = true,
)
