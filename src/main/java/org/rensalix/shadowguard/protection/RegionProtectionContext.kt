/*
 * Tracks a per-thread mob stack: push before handling a mob, pop after; currentMob returns the
 * innermost mob, or null when none.
 */
package org.rensalix.shadowguard.protection

import net.minecraft.class_1308
import java.util.ArrayDeque

/**
 * Thread-local stack of the mobs currently being processed.
 */
object RegionProtectionContext {
    private val mobs = ThreadLocal.withInitial { ArrayDeque<class_1308>() }

    fun push(mob: class_1308) {
        mobs.get().addLast(mob)
    }

    fun pop() {
        val stack = mobs.get()
        if (stack.isNotEmpty()) {
            stack.removeLast()
        }
        // Removes the emptied deque; the next get builds a new one.
        if (stack.isEmpty()) {
            mobs.remove()
        }
    }

    fun currentMob(): class_1308? = mobs.get().peekLast()
}
