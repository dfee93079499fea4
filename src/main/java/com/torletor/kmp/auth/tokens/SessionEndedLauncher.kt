/*
 * Launches onSessionEnded in the application scope with the platform, the pending closure's reason
 * and onEnded, and returns without waiting for it.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.launch

internal class SessionEndedLauncher(
    private val pending: Pending,
    private val closer: SessionCloser,
) : ((SessionEndReason) -> Unit, (SessionEndResult) -> Unit) -> Unit {
    override fun invoke(
        onEnded: (SessionEndReason) -> Unit,
        onResult: (SessionEndResult) -> Unit,
    ) {
        closer.platform.applicationScope.launch {
            onSessionEnded(closer.platform, pending.reason, onEnded)
        }
    }
}
