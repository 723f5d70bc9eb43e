/*
 * Builds the stacks shown in GUI menus from a GuiItemCfg. fromCfg gets a base stack from
 * createBaseStack, then writes a component for each option that is set: name and lore after
 * placeholder substitution and color parsing, model data, glint, and the two tooltip-hiding flags.
 * createBaseStack uses the first source that works: the head prefixes, then command-style parsing
 * against the server's registries, then a plain registry id with everything from '[' onward
 * dropped, and finally paper. Every creation path clamps the amount to at least 1, and the object
 * keeps no state between calls.
 */
package org.rensalix.shadowguard.gui

import com.mojang.authlib.GameProfile
import com.mojang.authlib.properties.Property
import com.mojang.brigadier.StringReader
import java.util.UUID
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2287
import net.minecraft.class_2583
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3902
import net.minecraft.class_7157
import net.minecraft.class_7923
import net.minecraft.class_9280
import net.minecraft.class_9290
import net.minecraft.class_9296
import net.minecraft.class_9334
import net.minecraft.server.MinecraftServer
import org.rensalix.shadowguard.utils.CustomColorParser

object GuiItemFactory {

    /**
     * The player is used only to reach its server, which the registry-aware parser in
     * createBaseStack needs.
     */
    fun fromCfg(player: class_3222, cfg: GuiItemCfg, placeholders: Map<String, String> = emptyMap()): class_1799 {
        val server = player.field_13995
        val item = createBaseStack(server, cfg.item, cfg.amount)

        cfg.name?.let {
            val processed = GuiPlaceholders.apply(it, placeholders)
            item.method_57379(
                class_9334.field_49631,
                CustomColorParser.processAllFormats(processed)
                    .method_10862(class_2583.field_24360.method_10978(false))
            )
        }

        // Placeholders also apply to the lore lines
        val loreLines = GuiPlaceholders.applyList(cfg.lore, placeholders)
        // When no lore lines remain, no lore component is written, so the stack keeps whatever
        // lore it had.
        if (loreLines.isNotEmpty()) {
            val loreText = loreLines.map { line ->
                CustomColorParser.processAllFormats(line)
                    .method_10862(class_2583.field_24360.method_10978(false))
            }
            item.method_57379(class_9334.field_49632, class_9290(loreText))
        }

        cfg.modelData?.let { item.method_57379(class_9334.field_49637, class_9280(it)) }

        // Glint without the enchantments hack (stays a vanilla data component)
        if (cfg.glow) {
            item.method_57379(class_9334.field_49641, true)
        }

        // Keep tooltips clean for fake items
        if (cfg.hideAdditionalTooltip) {
            // The two tooltip flags are independent, so both components can be set on one stack.
            item.method_57379(class_9334.field_49638, class_3902.field_17274)
        }

        if (cfg.hideTooltip) {
            item.method_57379(class_9334.field_50074, class_3902.field_17274)
        }

        return item
    }

    private fun createBaseStack(server: MinecraftServer, raw: String, amount: Int): class_1799 {
        val trimmed = raw.trim()

        // Matching is case-insensitive on the trimmed text, so "HEAD|abc" still goes to
        // createHead.
        if (trimmed.startsWith("head=", ignoreCase = true) || trimmed.startsWith("head|", ignoreCase = true)) {
            return createHead(trimmed, amount)
        }

        // 1) Try parse with the command item argument parser
        parseVanilla(server, trimmed, amount)?.let { return it }

        // 2) Fallback: simple item id via Registries (supports mods)
        simpleItem(trimmed, amount)?.let { return it }

        // 3) Last fallback: PAPER
        return class_1799(class_1802.field_8407, amount.coerceAtLeast(1))
    }

    private fun createHead(raw: String, amount: Int): class_1799 {
        // format: head=Name|<b64>  OR head|<b64> OR raw base64
        val payload = when {
            raw.startsWith("head=", ignoreCase = true) -> raw.substring("head=".length)
            raw.startsWith("head|", ignoreCase = true) -> raw.substring("head|".length)
            else -> raw
        }

        // limit = 2 keeps any later '|' inside the texture value. For example, "Steve|abc" gives
        // name "Steve" and texture "abc", while "abc" alone gets the name "shadowguard_head".
        // Names are cut to 16 characters.
        val parts = payload.split("|", limit = 2)
        val (name, b64) = if (parts.size == 2) (parts[0].take(16).ifBlank { "shadowguard_head" } to parts[1])
        else ("shadowguard_head" to parts[0])

        val head = class_1799(class_1802.field_8575, amount.coerceAtLeast(1))
        // A fresh random UUID on each call means two heads built from the same config carry
        // different profile ids.
        head.method_57379(class_9334.field_49617, class_9296(GameProfile(UUID.randomUUID(), name).apply {
            properties.put("textures", Property("textures", b64))
        }))
        return head
    }

    private fun parseVanilla(server: MinecraftServer, material: String, amount: Int): class_1799? {
        // Any exception while parsing becomes null, so createBaseStack falls through to
        // simpleItem.
        return runCatching {
            val reader = StringReader(material)
            val ops = class_7157.method_46722(server.method_30611(), server.method_27728().method_45560())
            val result = class_2287.method_9776(ops).method_9778(reader)
            result.method_9781(amount.coerceAtLeast(1), true)
        }.getOrNull()
    }

    private fun simpleItem(raw: String, amount: Int): class_1799? {
        // Allow id[...] -> strip after '['
        val clean = stripAfterBracket(raw)
        // For example, "minecraft:stone[foo]" is looked up as "minecraft:stone". If method_12829
        // cannot form an id from the text, the result is null.
        val id = class_2960.method_12829(clean) ?: return null

        // Registry lookup – everything registered can be used.
        val item = runCatching { class_7923.field_41178.method_10223(id) }.getOrNull() ?: return null
        // A lookup that yields field_8162 counts as not found, so the caller falls back to paper.
        if (item == class_1802.field_8162) return null
        return class_1799(item, amount.coerceAtLeast(1))
    }

    private fun stripAfterBracket(raw: String): String {
        val idx = raw.indexOf('[')
        return if (idx >= 0) raw.substring(0, idx).trim() else raw.trim()
    }
}
