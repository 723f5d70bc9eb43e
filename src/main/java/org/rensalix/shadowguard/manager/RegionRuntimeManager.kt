/*
 * Re-syncs access control and then presence for every online player. refresh first updates one
 * region's visualization and then runs that full sync.
 */
package org.rensalix.shadowguard.manager

import net.minecraft.server.MinecraftServer

object RegionRuntimeManager {
    fun sync(server: MinecraftServer) {
        server.method_3760().method_14571().forEach { player ->
            RegionAccessControlManager.sync(player)
            RegionPresenceManager.sync(player)
        }
    }

    fun refresh(server: MinecraftServer, regionId: String) {
        RegionVisualizationManager.refreshRegion(server, regionId)
        sync(server)
    }
}
