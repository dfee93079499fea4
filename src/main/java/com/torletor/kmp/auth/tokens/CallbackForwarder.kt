/*
 * Completes the deferred with a closure result by handing that completion to the wrapper, which
 * runs it through epochs.withWriteLock.
 */
package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.CompletableDeferred

internal class CallbackForwarder(
    private val wrapper: LockedCallbackWrapper,
    private val impl: CompletableDeferred<SessionClosureResult>,
) : (SessionClosureResult) -> Unit {
    override fun invoke(value: SessionClosureResult) {
        wrapper { impl.complete(value) }
    }
}
