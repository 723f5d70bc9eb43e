/*
 * Maps region ids to the chunks they cover, per world, so a point lookup only checks regions near
 * that point. index first removes any old entry for the id, then records the id either in every
 * chunk cell the region spans or, past MAX_INDEXED_CHUNKS, in the world's large-region set that
 * every lookup scans whole. indexedRegions keeps each id's bounds so remove can undo exactly those
 * cells, and regionsAt resolves the candidate ids through RegionStore.
 */
package org.rensalix.shadowguard.manager

import java.util.LinkedHashSet
import java.util.Locale
import org.rensalix.shadowguard.data.RegionStore
import org.rensalix.shadowguard.region.RegionRecord

object RegionIndexManager {

    private const val MAX_INDEXED_CHUNKS = 4096L

    /**
     * Bounds as they were at index time, so removal clears the cells the region had then even if
     * the record has changed since.
     */
    private data class IndexedRegion(
        val worldId: String,
        val minChunkX: Int,
        val minChunkZ: Int,
        val maxChunkX: Int,
        val maxChunkZ: Int,
        val large: Boolean
    )

    private data class WorldIndex(
        val chunks: MutableMap<Long, MutableSet<String>> = HashMap(),
        val largeRegions: MutableSet<String> = LinkedHashSet()
    )

    private val worlds = HashMap<String, WorldIndex>()
    private val indexedRegions = HashMap<String, IndexedRegion>()

    fun rebuild() {
        clear()
        RegionStore.all().forEach { index(it) }
    }

    fun index(region: RegionRecord) {
        // Removing first makes re-indexing an update, and a disabled region is left out of the
        // index.
        remove(region.id)
        if (!region.enabled) return

        val minChunkX = region.chunkMinX()
        val minChunkZ = region.chunkMinZ()
        val maxChunkX = region.chunkMaxX()
        val maxChunkZ = region.chunkMaxZ()
        // Converting to Long keeps the product from overflowing Int. For chunks 0..63 on both axes
        // the span is 64 * 64 = 4096, which is still indexed per chunk; 0..64 by 0..63 gives 4160
        // and goes to largeRegions.
        val spannedChunks = (maxChunkX.toLong() - minChunkX + 1L) * (maxChunkZ.toLong() - minChunkZ + 1L)
        val worldIndex = worlds.getOrPut(region.worldId) { WorldIndex() }

        // Regions spanning too many chunks are kept in a separate list and checked on every lookup
        if (spannedChunks > MAX_INDEXED_CHUNKS) {
            worldIndex.largeRegions += region.id
            indexedRegions[key(region.id)] = IndexedRegion(
                region.worldId,
                minChunkX,
                minChunkZ,
                maxChunkX,
                maxChunkZ,
                true
            )
            return
        }

        for (chunkX in minChunkX..maxChunkX) {
            for (chunkZ in minChunkZ..maxChunkZ) {
                worldIndex.chunks.getOrPut(chunkKey(chunkX, chunkZ)) { LinkedHashSet() }.add(region.id)
            }
        }
        indexedRegions[key(region.id)] = IndexedRegion(
            region.worldId,
            minChunkX,
            minChunkZ,
            maxChunkX,
            maxChunkZ,
            false
        )
    }

    fun remove(id: String) {
        val indexed = indexedRegions.remove(key(id)) ?: return
        val worldIndex = worlds[indexed.worldId] ?: return

        if (indexed.large) {
            worldIndex.largeRegions.remove(id)
        } else {
            for (chunkX in indexed.minChunkX..indexed.maxChunkX) {
                for (chunkZ in indexed.minChunkZ..indexed.maxChunkZ) {
                    val packed = chunkKey(chunkX, chunkZ)
                    val ids = worldIndex.chunks[packed] ?: continue
                    ids.remove(id)
                    if (ids.isEmpty()) worldIndex.chunks.remove(packed)
                }
            }
        }

        // Drops a world's index once it holds no chunk cells and no large regions.
        if (worldIndex.chunks.isEmpty() && worldIndex.largeRegions.isEmpty()) {
            worlds.remove(indexed.worldId)
        }
    }

    fun regionsAt(worldId: String, x: Int, y: Int, z: Int): List<RegionRecord> {
        val worldIndex = worlds[worldId] ?: return emptyList()
        // floorDiv rounds toward negative infinity, so x = -1 falls in chunk -1, not chunk 0.
        val chunkX = Math.floorDiv(x, 16)
        val chunkZ = Math.floorDiv(z, 16)
        val ids = LinkedHashSet<String>()

        worldIndex.chunks[chunkKey(chunkX, chunkZ)]?.let { ids += it }
        ids += worldIndex.largeRegions

        // Candidates are only a coarse chunk match, so each is checked with contains, then sorted
        // by highest priority, then smaller volume, then id.
        return ids
            .mapNotNull(RegionStore::get)
            .filter { it.contains(worldId, x, y, z) }
            .sortedWith(
                compareByDescending<RegionRecord> { it.priority }
                    .thenBy { it.volume() }
                    .thenBy { it.id }
            )
    }

    fun clear() {
        worlds.clear()
        indexedRegions.clear()
    }

    // Packs chunk X into the low 32 bits and chunk Z into the high 32 bits
    private fun chunkKey(x: Int, z: Int): Long {
        // Masking each value to 32 bits stops a negative X from sign-extending into the Z half; x
        // = -1, z = 0 gives 0x00000000FFFFFFFF.
        return (x.toLong() and 0xffff_ffffL) or ((z.toLong() and 0xffff_ffffL) shl 32)
    }

    private fun key(id: String): String {
        return id.lowercase(Locale.ROOT)
    }
}
