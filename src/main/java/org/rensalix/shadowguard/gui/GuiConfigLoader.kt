package org.rensalix.shadowguard.gui

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import org.rensalix.shadowguard.utils.Gsons
import org.slf4j.LoggerFactory

object GuiConfigLoader {
    inline fun <reified T : Any> loadOrCreate(file: File, defaults: T): T {
        val gson: Gson = Gsons.pretty
        val defaultsJson = gson.toJsonTree(defaults).asJsonObject
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.writeText(gson.toJson(defaultsJson))
            return defaults
        }

        // Unreadable or malformed JSON gives the defaults and leaves the file as it is, so the
        // user's settings are not lost. An empty file falls back to an empty object, and every
        // value then comes from defaults.
        val existing = runCatching { gson.fromJson(file.readText(), JsonObject::class.java) }
            .getOrElse {
                LoggerFactory.getLogger("ShadowGuard/GuiConfig").error("Could not read ${file.name}, so the defaults are used: ${it.message}")
                return defaults
            } ?: JsonObject()
        val merged = deepMerge(defaultsJson, existing)
        file.parentFile.mkdirs()
        // A readable file is always rewritten, so keys later added to defaults appear in existing
        // files while user values are kept.
        file.writeText(gson.toJson(merged))
        return gson.fromJson(merged, T::class.java)
    }

    /**
     * Only object-into-object recurses. Arrays and primitives in overrides replace the default
     * whole, so a shorter override list drops default entries. Keys only in overrides are kept.
     */
    fun deepMerge(defaults: JsonObject, overrides: JsonObject): JsonObject {
        val out = JsonObject()
        for ((key, value) in defaults.entrySet()) {
            // Copied so the result shares no nodes with the defaults tree.
            out.add(key, value.deepCopy())
        }
        for ((key, overrideValue) in overrides.entrySet()) {
            val current = out.get(key)
            if (current is JsonObject && overrideValue is JsonObject) {
                out.add(key, deepMerge(current, overrideValue))
            } else {
                out.add(key, overrideValue)
            }
        }
        return out
    }
}
