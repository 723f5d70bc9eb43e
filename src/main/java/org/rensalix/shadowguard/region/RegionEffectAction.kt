package org.rensalix.shadowguard.region

// Ação no nível da região para um efeito de status persistente.
data class RegionEffectAction(
    var effectId: String,
    var amplifier: Int = 0,
    var showParticles: Boolean = true,
    var showIcon: Boolean = true,
)
