package org.rensalix.shadowguard.region

// Operação de modificador de atributo disponível para ações de região.
enum class RegionAttributeOperation {
    // Operação aditiva: valor.
    ADD_VALUE,

    // Operação percentual: resultado += base * valor.
    ADD_MULTIPLIED_BASE,

    // Operação de multiplicador: resultado *= (1 + valor).
    ADD_MULTIPLIED_TOTAL,
}
