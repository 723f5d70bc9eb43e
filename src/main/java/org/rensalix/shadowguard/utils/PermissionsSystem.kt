package org.rensalix.shadowguard.utils

import me.lucko.fabric.api.permissions.v0.Permissions
import net.minecraft.class_2168

/**
 * Permission checks through the installed permissions provider (fabric-permissions-api).
 * Holds no state, so every instance answers alike.
 */
class PermissionsSystem {
    /** True when the provider grants the node; operators get no automatic pass here. */
    fun hasPermission(source: class_2168, permission: String): Boolean =
        Permissions.check(source, permission)

    /** True for the node or for an operator (permission level 2); the server console passes. */
    fun hasPermissionOrOp(source: class_2168, permission: String): Boolean =
        source.method_9259(OP_LEVEL) || hasPermission(source, permission)

    private companion object {
        const val OP_LEVEL = 2
    }
}
