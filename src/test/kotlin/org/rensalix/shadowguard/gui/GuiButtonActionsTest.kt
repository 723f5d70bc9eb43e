package org.rensalix.shadowguard.gui

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path
import net.minecraft.class_7923
import net.minecraft.server.StandInServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/**
 * Config-driven button actions and the paper fallback of item strings. Nothing in the program
 * reaches them yet, so they are called here on a stand-in server started in this JVM.
 */
class GuiButtonActionsTest {
    @Test
    fun `actions run in order as console or player, and an unknown item string gives paper`(@TempDir dir: Path) {
        // the stand-in's output goes to a buffer from the start, so the build log stays quiet
        val out = ByteArrayOutputStream()
        val original = System.out
        System.setOut(PrintStream(out, true, Charsets.UTF_8))
        System.setProperty("fabric.configDir", dir.toString())
        val server = StandInServer.start()
        server.run("join alice op")
        server.run("alice /sg")
        val alice = server.player("alice")
        var backs = 0
        out.reset()
        try {
            GuiMenuUtils.executeActions(
                alice,
                listOf(
                    GuiButtonActionCfg("CLOSE"),
                    GuiButtonActionCfg("back"),
                    GuiButtonActionCfg("command", "  ", "console"),
                    GuiButtonActionCfg("command", "/sg %what%", "console"),
                    GuiButtonActionCfg("command", "sg help", "anyone"),
                    GuiButtonActionCfg("teleport", "sg list")
                ),
                mapOf("what" to "list")
            ) { backs++ }
            assertEquals(
                listOf(
                    "alice screen closed",
                    "console: ShadowGuard » ᴛʜᴇʀᴇ ᴀʀᴇ ɴᴏ ʀᴇɢɪᴏɴs ʜᴇʀᴇ.",
                    "alice chat: ShadowGuard » Available commands:"
                ),
                out.toString(Charsets.UTF_8).lines().filter { "closed" in it || "ShadowGuard »" in it }
            )
            assertEquals(1, backs)

            val stack = GuiItemFactory.fromCfg(alice, GuiItemCfg(item = "minecraft:no_such_item"))
            assertEquals("minecraft:paper", class_7923.field_41178.method_10221(stack.method_7909()).toString())
            server.stop()
        } finally {
            System.setOut(original)
        }
    }
}
