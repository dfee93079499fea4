/*
 * Builds a SessionEnding from the pending closure's reason and scheme, the network flag, and
 * signal, callback and result hooks derived from pending, the closer and the given callbacks. It
 * then launches onSessionEnding in the application scope without waiting for it.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.launch

internal class SessionEndingLauncher(
    private val closer: SessionCloser,
    private val pending: Pending,
    private val fromNetwork: Boolean,
) : (
    (SessionEndReason) -> Unit,
    (SessionEndResult) -> Unit,
) -> Unit {
    override fun invoke(
        onEnded: (SessionEndReason) -> Unit,
        onResult: (SessionEndResult) -> Unit,
    ) {
        val ending = SessionEnding(
            pending.reason,
            endingSignal(pending, closer),
            endingCallback(onResult, pending, closer, onEnded),
            pending.scheme,
            fromNetwork,
            endingResult(onResult, closer, pending),
        )
        closer.platform.applicationScope.launch {
            onSessionEnding(ending, closer.platform)
        }
    }
}
