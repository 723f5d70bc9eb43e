/*
 * Calls GuiConfigLoader.loadOrCreate directly, with no server, on files in a temp directory. It
 * covers a missing file, a partial one and a malformed one. Each case is checked for both the
 * returned config and what is left on disk.
 */
package org.rensalix.shadowguard.gui

import java.io.File
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** A GUI layout loaded from its JSON file over the built-in defaults. */
class GuiConfigLoaderTest {
    @TempDir
    lateinit var dir: Path

    /**
     * Sounds keep the data class defaults, which is where the bass deny sound checked below comes
     * from.
     */
    private val defaults = GuiMenuFrameCfg(
        title = "&8Menu",
        buttons = listOf(GuiButtonCfg(id = "close", slot = 4))
    )

    @Test
    fun `a missing file is written from the defaults`() {
        // The gui directory does not exist yet, so the loader has to create the parent as well.
        val file = dir.resolve("gui/main.json").toFile()

        val loaded = GuiConfigLoader.loadOrCreate(file, defaults)

        assertEquals(defaults, loaded)
        assertTrue(file.readText().contains("\"title\": \"&8Menu\""))
    }

    @Test
    fun `file values override the defaults and keys only in the defaults are added`() {
        val file = File(dir.toFile(), "main.json")
        file.writeText("""{"title": "&5Mine", "sounds": {"click": "minecraft:block.note_block.pling"}}""")

        val loaded = GuiConfigLoader.loadOrCreate(file, defaults)

        assertEquals("&5Mine", loaded.title)
        assertEquals("minecraft:block.note_block.pling", loaded.sounds.click)
        // Nested objects merge key by key, so the other default sounds stay.
        assertEquals("minecraft:block.note_block.bass", loaded.sounds.deny)
        assertEquals(listOf("close"), loaded.buttons.map { it.id })
        // The file is rewritten with the merged result, so buttons, absent from it before, now
        // appear in it.
        assertTrue(file.readText().contains("\"buttons\""))
    }

    @Test
    fun `a malformed file falls back to the defaults and is left for the user to mend`() {
        val file = File(dir.toFile(), "main.json")
        file.writeText("{ \"title\": \"&5Mine\", not json")

        val loaded = GuiConfigLoader.loadOrCreate(file, defaults)

        assertEquals(defaults, loaded)
        assertEquals("{ \"title\": \"&5Mine\", not json", file.readText())
    }
}
