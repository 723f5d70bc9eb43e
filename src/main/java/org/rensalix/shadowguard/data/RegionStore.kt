/*
 * Keeps protection regions in an in-memory map keyed by lowercased id and persists them as
 * versioned JSON under the config directory. ensureLoaded must run first: it resolves the paths
 * and loads the main file. If that file is unreadable, it moves the file aside and loads the
 * backup instead, and it rewrites the file when data was migrated or recovered. put, clear and a
 * successful remove each save at once, and save copies the current file to the backup, writes a
 * forced temporary file and moves it over the main file. Loading and mutation are synchronized,
 * while lookups read the concurrent map directly.
 */
package org.rensalix.shadowguard.data

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import java.time.Instant
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import net.fabricmc.loader.api.FabricLoader

import org.rensalix.shadowguard.region.RegionRecord
import org.rensalix.shadowguard.utils.Gsons
import org.slf4j.LoggerFactory

/**
 * Versioned persistent store for protection regions.
 *
 * Saves go through a temporary file and keep the previous file as a backup;
 * a corrupt main file is moved aside and the backup is loaded instead.
 */
object RegionStore {
    private const val CURRENT_DATA_VERSION = 2
    private val logger = LoggerFactory.getLogger("ShadowGuard/RegionStore")

    /**
     * Always written with the current version, so a save also completes any migration.
     */
    private data class SaveWrapper(
        val version: Int = CURRENT_DATA_VERSION,
        val regions: List<RegionRecord> = emptyList()
    )

    /**
     * Fields are nullable so absent keys can be told apart; read treats a missing version as 1 and
     * missing regions as an empty list.
     */
    private data class LoadWrapper(
        val version: Int? = null,
        val regions: List<StoredRegion>? = null
    )

    private data class LoadedData(
        val version: Int,
        val regions: Map<String, RegionRecord>
    )

    private lateinit var file: Path
    private lateinit var backupFile: Path
    private val regions = ConcurrentHashMap<String, RegionRecord>()
    /**
     * Set only after load returns, so if load throws, save stays a no-op and cannot overwrite the
     * files on disk.
     */
    private var loaded = false
    /**
     * Cleared only after a save succeeds, so failed saves keep skipping the backup copy.
     */
    private var skipBackupOnce = false

    @Synchronized
    fun ensureLoaded() {
        if (loaded) return
        val root = FabricLoader.getInstance().configDir.resolve("ShadowGuard").resolve("data")
        Files.createDirectories(root)
        file = root.resolve("regions.json")
        backupFile = root.resolve("regions.json.bak")
        val outdated = load()
        loaded = true
        // This must come after loaded is set, because save returns early otherwise; it rewrites
        // migrated or recovered data in the current format.
        if (outdated) save()
    }

    private fun load(): Boolean {
        // A missing file with no backup starts an empty store; nothing is written until the first
        // change. A missing file beside a backup goes to the recovery below.
        if (!Files.exists(file) && !Files.exists(backupFile)) {
            regions.clear()
            return false
        }

        // runCatching also captures Errors, which the check below rethrows instead of treating
        // them as corruption.
        val mainResult = runCatching { read(file) }
        mainResult.onSuccess { data ->
            apply(data)
            if (data.version < CURRENT_DATA_VERSION) {
                logger.info("Migrating ShadowGuard region data from version ${data.version} to $CURRENT_DATA_VERSION.")
                return true
            }
            logger.info("Loaded ${data.regions.size} ShadowGuard regions.")
            return false
        }

        val cause = mainResult.exceptionOrNull()
        // A newer version is not corruption: the file is neither moved aside nor replaced by the
        // backup.
        if (cause is UnsupportedDataVersionException) {
            logger.error(cause.message)
            throw cause
        }
        if (cause != null && cause !is Exception) throw cause

        logger.error("Failed to load regions.json. Attempting recovery from backup.", cause)
        // Does nothing when only the backup exists.
        quarantineCorruptFile()
        if (!Files.exists(backupFile)) {
            throw IllegalStateException("ShadowGuard could not load regions.json and no valid backup exists.", cause)
        }

        val backupData = runCatching { read(backupFile) }
            .getOrElse { backupError ->
                if (backupError !is Exception) throw backupError
                throw IllegalStateException("ShadowGuard could not load regions.json or regions.json.bak.", backupError)
            }
        apply(backupData)
        logger.warn("Recovered ${backupData.regions.size} regions from regions.json.bak.")
        // Returning true makes ensureLoaded write the recovered data back as the main file.
        return true
    }

    private fun read(path: Path): LoadedData {
        val content = Files.readString(path, StandardCharsets.UTF_8)
        // Example: a file holding only whitespace fails here and goes to backup recovery.
        require(content.isNotBlank()) { "${path.fileName} is empty." }
        val wrapper = Gsons.default.fromJson(content, LoadWrapper::class.java)
            ?: error("Invalid ${path.fileName}.")
        // A file without a version key counts as version 1 and is migrated to 2 on load.
        val version = wrapper.version ?: 1
        if (version > CURRENT_DATA_VERSION) {
            throw UnsupportedDataVersionException(version)
        }
        val map = linkedMapOf<String, RegionRecord>()
        wrapper.regions.orEmpty().forEachIndexed { index, stored ->
            requireNotNull(stored) { "Region entry $index is null." }
            val record = stored.toRegionRecord()
            val key = key(record.id)
            // Keys are lowercased, so ids "Spawn" and "spawn" reject the whole file.
            require(!map.containsKey(key)) { "Duplicate region id '${record.id}'." }
            map[key] = record
        }
        // A stored version of 0 or less becomes 1, still below the current version, so it also
        // triggers a rewrite.
        return LoadedData(version.coerceAtLeast(1), map)
    }

    private fun apply(data: LoadedData) {
        regions.clear()
        regions.putAll(data.regions)
    }

    @Synchronized
    fun save() {
        if (!loaded) return
        // Sorting by id gives a stable file order regardless of map iteration.
        val wrapper = SaveWrapper(regions = regions.values.sortedBy { it.id })
        val temp = file.resolveSibling("${file.fileName}.tmp")
        runCatching {
            // The backup holds the last saved state before this write.
            if (Files.exists(file) && !skipBackupOnce) {
                Files.copy(file, backupFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
            }
            val json = Gsons.pretty.toJson(wrapper)
            writeTemp(temp, json)
            try {
                // Falls back to a plain replace on file systems without atomic moves.
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
            } catch (e: AtomicMoveNotSupportedException) {
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING)
            }
            skipBackupOnce = false
        }.onFailure {
            // The in-memory change stays even though the file was not updated.
            runCatching { Files.deleteIfExists(temp) }
            logger.error("Failed to save ShadowGuard regions.", it)
        }
    }

    private fun writeTemp(path: Path, content: String) {
        FileChannel.open(
            path,
            StandardOpenOption.CREATE,
            StandardOpenOption.TRUNCATE_EXISTING,
            StandardOpenOption.WRITE
        ).use { channel ->
            val buffer = ByteBuffer.wrap(content.toByteArray(StandardCharsets.UTF_8))
            // A single write may be partial, so the loop runs until the buffer is drained; force
            // makes the data durable before the move.
            while (buffer.hasRemaining()) channel.write(buffer)
            channel.force(true)
        }
    }

    private fun quarantineCorruptFile() {
        if (!Files.exists(file)) return
        // The millisecond suffix keeps earlier quarantined files from being overwritten.
        val target = file.resolveSibling("regions.json.corrupt-${Instant.now().toEpochMilli()}")
        runCatching {
            Files.move(file, target)
            logger.error("Corrupted regions.json moved to ${target.fileName}.")
        }.onFailure {
            // The corrupt file is still in place, so the next save must not copy it over the backup.
            skipBackupOnce = true
            logger.error("Could not move corrupted regions.json aside.", it)
        }
    }

    /**
     * Lookups are case-insensitive through key.
     */
    fun get(id: String): RegionRecord? = regions[key(id)]
    fun exists(id: String): Boolean = regions.containsKey(key(id))
    /**
     * Returns a copy, so callers can iterate while the map changes.
     */
    fun all(): List<RegionRecord> = regions.values.toList()
    fun all(worldId: String): List<RegionRecord> = regions.values.filter { it.worldId == worldId }

    @Synchronized
    fun put(region: RegionRecord) {
        regions[key(region.id)] = region
        save()
    }

    @Synchronized
    fun remove(id: String): RegionRecord? {
        // An unknown id returns null without saving.
        val removed = regions.remove(key(id)) ?: return null
        save()
        return removed
    }

    @Synchronized
    fun clear() {
        regions.clear()
        save()
    }

    /**
     * Locale.ROOT keeps keys identical whatever the default locale is.
     */
    private fun key(id: String): String = id.lowercase(Locale.ROOT)

    private class UnsupportedDataVersionException(version: Int) :
        IllegalStateException("regions.json uses unsupported data version $version. Current version is $CURRENT_DATA_VERSION.")
}
