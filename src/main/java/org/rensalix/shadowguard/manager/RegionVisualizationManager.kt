/*
 * Draws a region's outline for one player out of display objects described in packets sent over
 * that player's connection. show turns the region into six thin face slabs and twelve thicker edge
 * bars, creates one display per slab, and sends each display's creation and tracked data. The
 * per-player state in active keeps the region id, the anchor position and the requests, in the
 * same order as the displays, so tick can re-anchor each display against its own request. show
 * always calls hide first, so a player has at most one outline at a time.
 */
package org.rensalix.shadowguard.manager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.class_1299
import net.minecraft.class_2246
import net.minecraft.class_243
import net.minecraft.class_2604
import net.minecraft.class_2680
import net.minecraft.class_2716
import net.minecraft.class_2739
import net.minecraft.class_2777
import net.minecraft.class_3222
import net.minecraft.class_4590
import net.minecraft.class_8113
import net.minecraft.server.MinecraftServer
import org.joml.Matrix4f
import org.rensalix.shadowguard.region.RegionRecord

object RegionVisualizationManager {
    /**
     * Holds at most one PlayerVisualState per player UUID; show replaces an entry, while hide,
     * clear, tick and refreshRegion remove entries.
     */
    private val active = ConcurrentHashMap<UUID, PlayerVisualState>()

    /**
     * Returns the new on/off state, matched by region id, so toggling a different region replaces
     * the current outline; it returns true even when show then finds the player in another world
     * and draws nothing.
     */
    fun toggle(player: class_3222, region: RegionRecord): Boolean {
        val uuid = player.method_5667()
        return if (isVisualizing(uuid, region.id)) {
            hide(player)
            false
        } else {
            show(player, region)
            true
        }
    }

    fun show(player: class_3222, region: RegionRecord) {
        // Clearing the old outline first means that after the early return on a world mismatch the
        // player has neither displays nor an entry.
        hide(player)
        val worldId = player.method_51469().method_27983().method_29177().toString()
        if (region.worldId != worldId) return
        val requests = buildRequests(region)
        // The player's current position becomes the anchor for every display; applyTransformation
        // measures its offsets from it.
        val state = PlayerVisualState(region.id, player.method_19538(), requests)
        // Displays are appended in the same order as requests, and tick relies on that index
        // alignment.
        for (request in requests) {
            val display = class_8113.class_8115(class_1299.field_42460, player.method_51469())
            display.method_33574(state.basePos)
            display.method_48883(request.state)
            applyTransformation(display, request, state.basePos)
            state.entities.add(display)
            player.field_13987.method_14364(
                class_2604(
                    display.method_5628(),
                    display.method_5667(),
                    display.method_23317(),
                    display.method_23318(),
                    display.method_23321(),
                    display.method_36455(),
                    display.method_36454(),
                    display.method_5864(),
                    0,
                    display.method_18798(),
                    0.0
                )
            )
            // Tracked data is sent only when the getter returns non-null, as a second packet after
            // the one built from the display's id, uuid, position and angles.
            val tracked = display.method_5841().method_46357()
            if (tracked != null) {
                player.field_13987.method_14364(class_2739(display.method_5628(), tracked))
            }
        }
        // The entry is stored only after all packets are sent, so isVisualizing stays false while
        // the loop runs.
        active[player.method_5667()] = state
    }

    fun hide(player: class_3222) {
        // Removing the entry first makes a second call return at once; a single class_2716 carries
        // every display id.
        val state = active.remove(player.method_5667()) ?: return
        if (state.entities.isEmpty()) return
        val connection = player.field_13987
        val ids = state.entities.map { it.method_5628() }.toIntArray()
        connection.method_14364(class_2716(*ids))
    }

    fun isVisualizing(uuid: UUID, regionId: String): Boolean {
        // The comparison ignores case, so ids "Spawn" and "spawn" count as the same region.
        val state = active[uuid] ?: return false
        return state.regionId.equals(regionId, ignoreCase = true)
    }

    fun tick(server: MinecraftServer) {
        // Iterates a copy so entries can be removed inside the loop; a player no longer found by
        // UUID loses the entry and is sent no packet.
        for ((uuid, state) in active.toMap()) {
            val player = server.method_3760().method_14602(uuid)
            if (player == null) {
                active.remove(uuid)
                continue
            }
            val region = RegionManager.get(state.regionId)
            val worldId = player.method_51469().method_27983().method_29177().toString()
            // A deleted region or a change of world drops the outline through hide.
            if (region == null || region.worldId != worldId) {
                hide(player)
                continue
            }
            // Re-anchor the displays once the player has moved more than 16 blocks away from them
            if (player.method_19538().method_1022(state.basePos) <= 16.0) continue
            // Moving the anchor and recomputing each offset keeps the box at the same world
            // coordinates; for example, request minX 10.0 with a new anchor x of 40.5 gives offset
            // -30.5.
            state.basePos = player.method_19538()
            state.entities.forEachIndexed { index, display ->
                display.method_33574(state.basePos)
                applyTransformation(display, state.requests[index], state.basePos)
                player.field_13987.method_14364(class_2777(display))
                val tracked = display.method_5841().method_46357()
                if (tracked != null) {
                    player.field_13987.method_14364(class_2739(display.method_5628(), tracked))
                }
            }
        }
    }

    /**
     * Drops the state without sending anything to the player, unlike hide.
     */
    fun clear(uuid: UUID) {
        active.remove(uuid)
    }

    fun clearAll() {
        active.clear()
    }

    private fun buildRequests(region: RegionRecord): MutableList<BoxRequest> {
        val requests = ArrayList<BoxRequest>()
        // Example: a region spanning blocks 10 to 12 on X gives minX 10.0 and maxX 13.0, a width
        // of 3.
        val minX = region.minX.toDouble()
        val minY = region.minY.toDouble()
        val minZ = region.minZ.toDouble()
        // +1 so the box encloses the whole max block
        val maxX = region.maxX + 1.0
        val maxY = region.maxY + 1.0
        val maxZ = region.maxZ + 1.0
        val faceState = class_2246.field_10399.method_9564()
        drawFaces(minX, minY, minZ, maxX, maxY, maxZ, faceState, requests)
        val edgeState = class_2246.field_10585.method_9564()
        drawEdges(minX, minY, minZ, maxX, maxY, maxZ, edgeState, requests)
        return requests
    }

    private fun drawFaces(
        minX: Double,
        minY: Double,
        minZ: Double,
        maxX: Double,
        maxY: Double,
        maxZ: Double,
        state: class_2680,
        requests: MutableList<BoxRequest>
    ) {
        // Each face is a slab 2t = 0.04 thick centred on one box plane: first the two Z planes,
        // then the two X planes, then the two Y planes.
        val t = 0.02
        requests.add(BoxRequest(minX, minY, minZ - t, maxX, maxY, minZ + t, state))
        requests.add(BoxRequest(minX, minY, maxZ - t, maxX, maxY, maxZ + t, state))
        requests.add(BoxRequest(minX - t, minY, minZ, minX + t, maxY, maxZ, state))
        requests.add(BoxRequest(maxX - t, minY, minZ, maxX + t, maxY, maxZ, state))
        requests.add(BoxRequest(minX, minY - t, minZ, maxX, minY + t, maxZ, state))
        requests.add(BoxRequest(minX, maxY - t, minZ, maxX, maxY + t, maxZ, state))
    }

    private fun drawEdges(
        minX: Double,
        minY: Double,
        minZ: Double,
        maxX: Double,
        maxY: Double,
        maxZ: Double,
        state: class_2680,
        requests: MutableList<BoxRequest>
    ) {
        // Each edge is a bar 0.12 thick on its two short axes and reaches t past both corners
        // along its length; four run along X, four along Z and four along Y, so with the faces a
        // region yields 18 requests and 18 displays.
        val t = 0.06
        requests.add(BoxRequest(minX - t, minY - t, minZ - t, maxX + t, minY + t, minZ + t, state))
        requests.add(BoxRequest(minX - t, minY - t, maxZ - t, maxX + t, minY + t, maxZ + t, state))
        requests.add(BoxRequest(minX - t, maxY - t, minZ - t, maxX + t, maxY + t, minZ + t, state))
        requests.add(BoxRequest(minX - t, maxY - t, maxZ - t, maxX + t, maxY + t, maxZ + t, state))
        requests.add(BoxRequest(minX - t, minY - t, minZ - t, minX + t, minY + t, maxZ + t, state))
        requests.add(BoxRequest(maxX - t, minY - t, minZ - t, maxX + t, minY + t, maxZ + t, state))
        requests.add(BoxRequest(minX - t, maxY - t, minZ - t, minX + t, maxY + t, maxZ + t, state))
        requests.add(BoxRequest(maxX - t, maxY - t, minZ - t, maxX + t, maxY + t, maxZ + t, state))
        requests.add(BoxRequest(minX - t, minY - t, minZ - t, minX + t, maxY + t, minZ + t, state))
        requests.add(BoxRequest(maxX - t, minY - t, minZ - t, maxX + t, maxY + t, minZ + t, state))
        requests.add(BoxRequest(minX - t, minY - t, maxZ - t, minX + t, maxY + t, maxZ + t, state))
        requests.add(BoxRequest(maxX - t, minY - t, maxZ - t, maxX + t, maxY + t, maxZ + t, state))
    }

    private fun applyTransformation(display: class_8113.class_8115, request: BoxRequest, basePos: class_243) {
        // The scale is the request's size, kept at no less than 0.001 on each axis, so a zero-size
        // request still gets a nonzero scale.
        val scaleX = (request.maxX - request.minX).toFloat().coerceAtLeast(0.001f)
        val scaleY = (request.maxY - request.minY).toFloat().coerceAtLeast(0.001f)
        val scaleZ = (request.maxZ - request.minZ).toFloat().coerceAtLeast(0.001f)
        // The offset moves the display's local origin from the anchor to the request's min corner;
        // with translate before scale the unit shape is scaled first and then moved. For example,
        // anchor x 100.5 and minX 10.0 give offsetX -90.5.
        val offsetX = (request.minX - basePos.field_1352).toFloat()
        val offsetY = (request.minY - basePos.field_1351).toFloat()
        val offsetZ = (request.minZ - basePos.field_1350).toFloat()
        display.method_48849(
            class_4590(
                Matrix4f()
                .translate(offsetX, offsetY, offsetZ)
                .scale(scaleX, scaleY, scaleZ)
            )
        )
        display.method_52524(3)
        display.method_52525(0)
    }

    fun refreshRegion(server: MinecraftServer, regionId: String) {
        // Viewers are collected first because show and hide remove and re-insert entries in active
        // during the loop; the region is looked up once for all of them.
        val viewers = active.filterValues { it.regionId.equals(regionId, ignoreCase = true) }.keys.toList()
        val region = RegionManager.get(regionId)
        for (uuid in viewers) {
            val player = server.method_3760().method_14602(uuid)
            if (player == null) {
                active.remove(uuid)
                continue
            }
            // A region that no longer exists loses its outline; otherwise show rebuilds it from
            // the current bounds at the player's current position.
            if (region == null) {
                hide(player)
            } else {
                show(player, region)
            }
        }
    }

    /**
     * One axis-aligned box in world coordinates, plus the block state it is drawn with.
     */
    private data class BoxRequest(
        val minX: Double,
        val minY: Double,
        val minZ: Double,
        val maxX: Double,
        val maxY: Double,
        val maxZ: Double,
        val state: class_2680
    )

    /**
     * basePos is mutable because tick re-anchors it; entities must stay index-aligned with
     * requests.
     */
    private data class PlayerVisualState(
        val regionId: String,
        var basePos: class_243,
        val requests: List<BoxRequest>,
        val entities: MutableList<class_8113.class_8115> = ArrayList()
    )
}
