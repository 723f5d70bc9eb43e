package org.rensalix.shadowguard.gui

/**
 * Item (button/slot) configuration.
 *
 * item can be:
 * - Vanilla id:  "minecraft:diamond_sword"
 * - Head:        "head=Name|<base64texture>" OR "head|base64texture"
 */
data class GuiItemCfg(
    var item: String = "minecraft:paper",
    var amount: Int = 1,
    var name: String? = null,
    var lore: List<String> = emptyList(),
    var modelData: Int? = null,

    /** Glint without the enchantments hack (data component). */
    var glow: Boolean = false,

    /** Hide extra tooltip lines (enchants, attributes, dyed, etc.). Default: true. */
    var hideAdditionalTooltip: Boolean = true,

    /** Hide the full tooltip. Default: false. */
    var hideTooltip: Boolean = false
)
