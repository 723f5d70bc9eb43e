package org.rensalix.shadowguard.region

// Quem executa a ação no nível da região.
enum class RegionCommandRunAs {
    /**
     * CONSOLE is the default runAs for RegionCommandAction.
     */
    CONSOLE,
    PLAYER,
}
