package org.rensalix.shadowguard

import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue

/**
 * Starts the stand-in server the way the README does (Fabric's part, mixins applied, the mod
 * initialised), feeds it console lines on standard input and returns what it printed. Each run is
 * a fresh server process on [configDir], so a second run on the same directory is a restart.
 */
class TestServer(val configDir: Path) {
    /** What the last run wrote to standard error: the mod's log lines. */
    var log: String = ""
        private set

    var exitCode: Int = 0
        private set

    fun run(vararg lines: String): List<String> {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val errors = Files.createTempFile("server", ".log").toFile()
        val process = ProcessBuilder(
            java, "-Dfabric.configDir=$configDir",
            "-cp", System.getProperty("java.class.path"),
            "net.fabricmc.loader.impl.launch.Launch"
        ).redirectError(errors).start()
        process.outputStream.bufferedWriter().use { it.write(lines.joinToString("\n", postfix = "\nstop\n")) }
        val output = process.inputStream.bufferedReader().readLines()
        check(process.waitFor(60, TimeUnit.SECONDS)) { "the server did not stop" }
        exitCode = process.exitValue()
        log = errors.readText()
        errors.delete()
        return output
    }

    val regionsFile: Path get() = configDir.resolve("ShadowGuard/data/regions.json")
}

internal fun List<String>.has(text: String) = assertTrue(any { text in it }, "no '$text' in\n" + joinToString("\n"))

internal fun List<String>.lacks(text: String) = assertFalse(any { text in it }, "'$text' in\n" + joinToString("\n"))

/** How many lines contain [text]. */
internal fun List<String>.count(text: String) = count { text in it }
