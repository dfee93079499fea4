/*
 * Switches session storage while holding the closer's lock. It refuses while any closure is
 * pending. Otherwise it returns SWITCHED only when the platform callback reports success.
 */
package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

private class SessionCloserOnSessionSwitch3(
    private val closer: SessionCloser,
    private val switchStorage: (SessionSwitch) -> Unit,
) : suspend (CoroutineScope) -> SessionSwitchResult {

    override suspend fun invoke(scope: CoroutineScope): SessionSwitchResult =
        closer.lock.withLock {
            // The pending check runs inside the epochs write lock. A non-null value means a
            // closure is underway, so the switch fails at once.
            if (closer.epochs.withWriteLock {
                    closer.pending != null
                }
            ) {
                return@withLock SessionSwitchResult.FAILED
            }
            val switched = closer.epochs.whileSwitching {
                // Captured once so that both cancellations call the same handler.
                val cancelInFlight = closer.cancelInFlight
                // Invalidate in-flight work before and after a successful switch.
                closer.epochs.next()
                cancelInFlight()
                closer.awaitPlatform { callback, _ ->
                    switchStorage(SessionSwitch(callback))
                }.also { success ->
                    if (success) {
                        closer.epochs.next()
                        cancelInFlight()
                    }
                }
            }
            // A failed platform switch skips the second epoch bump and reports FAILED.
            if (switched) SessionSwitchResult.SWITCHED else SessionSwitchResult.FAILED
        }
}
