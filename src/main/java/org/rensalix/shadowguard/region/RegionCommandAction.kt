package org.rensalix.shadowguard.region

// Ação no nível da região que registra um comando a ser executado em um gatilho.
data class RegionCommandAction(
    var command: String,
    var runAs: RegionCommandRunAs = RegionCommandRunAs.CONSOLE,
)
