/*
 * Checks how regions.json is kept across server processes. Each test has one TestServer, so every
 * run after the first is a restart on the same config directory. Files are planted with write
 * before a run. Afterwards the run's console output, the files left on disk and the mod's log are
 * checked.
 */
package org.rensalix.shadowguard.data

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.rensalix.shadowguard.TestServer

/** regions.json is written on every change, read at start, and repaired. */
class RegionStoreTest {
    @TempDir
    lateinit var dir: Path

    /**
     * The field is lazy so that write can use the regions path before the first run, and every run
     * in a test shares the directory.
     */
    private val server by lazy { TestServer(dir) }

    /**
     * A region with only an id, a world and bounds (0..9, 60..70, 0..9 in the overworld), and no
     * priority or other fields.
     */
    private fun region(id: String) =
        """{"id": "$id", "worldId": "minecraft:overworld", "minX": 0, "minY": 60, "minZ": 0, "maxX": 9, "maxY": 70, "maxZ": 9}"""

    private fun write(name: String, content: String) {
        Files.createDirectories(server.regionsFile.parent)
        Files.writeString(server.regionsFile.resolveSibling(name), content)
    }

    @Test
    fun `every change is saved through a temp file with a backup and survives a restart`() {
        server.run(
            "join alice op",
            "alice /sg pos1",
            "alice /sg pos2",
            "alice /sg create spawn",
            "alice /sg priority spawn 5"
        )

        val saved = Files.readString(server.regionsFile)
        // Pretty printing puts a space after each colon, so keys are matched as "key": value.
        assertTrue(saved.contains("\"version\": 2"), saved)
        assertTrue(saved.contains("\"priority\": 5"), saved)
        // The stop saves once more, so the backup holds the file as the last change left it.
        assertTrue(Files.readString(server.regionsFile.resolveSibling("regions.json.bak")).contains("\"id\": \"spawn\""))
        assertFalse(Files.exists(server.regionsFile.resolveSibling("regions.json.tmp")))

        val info = server.run("console /sg info spawn")
        assertTrue(info.any { it.contains("ᴘʀɪᴏʀɪᴛʏ: 5") }, info.toString())
    }

    @Test
    fun `a version 1 file is migrated and rewritten`() {
        // A file with no version field is read as version 1, and the padded, capitalised id "
        // Spawn " comes back as spawn after migration.
        write("regions.json", """{"regions": [${region(" Spawn ")}]}""")

        val out = server.run("console /sg list")

        assertTrue(out.any { it.contains("- spawn") }, out.toString())
        assertTrue(Files.readString(server.regionsFile).contains("\"version\": 2"))
    }

    @Test
    fun `a corrupt file is moved aside and the backup is loaded`() {
        write("regions.json", "{ broken")
        write("regions.json.bak", """{"version": 2, "regions": [${region("market")}]}""")

        val out = server.run("console /sg list")

        assertTrue(out.any { it.contains("- market") }, out.toString())
        // The moved-aside name carries a suffix after the dash, so only its prefix is matched.
        assertTrue(Files.list(server.regionsFile.parent).anyMatch { it.fileName.toString().startsWith("regions.json.corrupt-") })
        // The main file is written anew from the regions loaded out of the backup.
        assertTrue(Files.readString(server.regionsFile).contains("\"market\""))

        // With no main file at all, the backup is loaded too.
        Files.delete(server.regionsFile)
        val again = server.run("console /sg list")

        assertTrue(again.any { it.contains("- market") }, again.toString())
    }

    @Test
    fun `a file of a newer version is left untouched and refused`() {
        val newer = """{"version": 3, "regions": [${region("future")}]}"""
        write("regions.json", newer)

        val out = server.run("console /sg list")

        // The file is byte for byte the same after the run, so the save at stop did not overwrite
        // it.
        assertEquals(newer, Files.readString(server.regionsFile))
        assertFalse(out.any { it.contains("- future") }, out.toString())
        assertTrue(server.log.contains("unsupported data version 3"), server.log)
    }
}
