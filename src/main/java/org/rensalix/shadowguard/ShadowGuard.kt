/*
 * Wires the region features into the Fabric server lifecycle. Initialization first registers the
 * wand, protection hooks and commands, then subscribes handlers. Every server tick runs
 * visualization, access control and presence, in that order. Respawn and disconnect reset
 * per-player state in each manager. Server start loads the store and rebuilds the index, and
 * server stopping saves the store before clearing every manager.
 */
package org.rensalix.shadowguard

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents

import org.rensalix.shadowguard.command.ShadowGuardCommands
import org.rensalix.shadowguard.data.RegionStore
import org.rensalix.shadowguard.manager.RegionAccessControlManager
import org.rensalix.shadowguard.manager.RegionAttributeManager
import org.rensalix.shadowguard.manager.RegionBypassManager
import org.rensalix.shadowguard.manager.RegionIndexManager
import org.rensalix.shadowguard.manager.RegionPresenceManager
import org.rensalix.shadowguard.manager.RegionSelectionManager
import org.rensalix.shadowguard.manager.RegionVisualizationManager
import org.rensalix.shadowguard.protection.RegionProtectionHooks
import org.rensalix.shadowguard.protection.RegionProtectionService
import org.rensalix.shadowguard.selection.RegionWand

class ShadowGuard : ModInitializer {
    override fun onInitialize() {
        RegionWand.register()
        RegionProtectionHooks.register()
        ShadowGuardCommands.register()

        ServerTickEvents.END_SERVER_TICK.register { server ->
            RegionVisualizationManager.tick(server)
            RegionAccessControlManager.tick(server)
            RegionPresenceManager.tick(server)
        }

        // Respawn hands over two distinct player objects: attribute state is cleared from the old
        // one, while visualization, access control and presence are hidden or re-synced against
        // the new one.
        ServerPlayerEvents.AFTER_RESPAWN.register { oldPlayer, newPlayer, _ ->
            RegionAttributeManager.clear(oldPlayer)
            RegionVisualizationManager.hide(newPlayer)
            RegionAccessControlManager.sync(newPlayer)
            RegionPresenceManager.sync(newPlayer)
        }

        // Drop all per-player state when the player leaves
        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ ->
            RegionSelectionManager.clear(handler.field_14140.method_5667())
            RegionBypassManager.clear(handler.field_14140.method_5667())
            RegionVisualizationManager.clear(handler.field_14140.method_5667())
            // Unlike the other managers here, the attribute manager is cleared with the player
            // object itself rather than the identifier.
            RegionAttributeManager.clear(handler.field_14140)
            RegionPresenceManager.clear(handler.field_14140.method_5667())
            RegionAccessControlManager.clear(handler.field_14140.method_5667())
            RegionProtectionService.clear(handler.field_14140.method_5667())
        }

        ServerLifecycleEvents.SERVER_STARTED.register { _ ->
            RegionStore.ensureLoaded()
            // The store is loaded before the index is rebuilt, so the rebuild runs against
            // whatever ensureLoaded leaves in place.
            RegionIndexManager.rebuild()
        }

        ServerLifecycleEvents.SERVER_STOPPING.register { _ ->
            RegionStore.save()
            RegionIndexManager.clear()
            RegionSelectionManager.clearAll()
            RegionBypassManager.clearAll()
            RegionVisualizationManager.clearAll()
            RegionPresenceManager.clearAll()
            RegionAttributeManager.clearAll()
            RegionAccessControlManager.clearAll()
            RegionProtectionService.clearAll()
        }
    }
}
