package org.rensalix.shadowguard.region

// Gate de entrada/saída por região.
data class RegionAccessSettings(
    var entryAllowed: Boolean = true,
    var exitAllowed: Boolean = true,
    // Owners/members podem bypassar a negação.
    var ownersBypass: Boolean = true,
    var membersBypass: Boolean = true,
    // Mensagem customizada quando a entrada é negada.
    var entryDenyMessage: String? = null,
    // Mensagem customizada quando a saída é negada.
    var exitDenyMessage: String? = null,
)
