/*
 * Retries the runner's managed operation when the current failure belongs to it and its closure is
 * still the last accepted one.
 */
package ru.talrolor.network.passport

import kotlinx.coroutines.CompletableDeferred

private class RetryManagedWork(
    private val runner: AndroidSessionTransitionRunner
) {
    operator fun invoke(): Any? {
        val directManaged = runner.managed
        val currentState = runner.mutableState.value
        if (
            directManaged != null &&
            (currentState as? AndroidSessionTransitionState.Failed)?.origin == directManaged.origin &&
            runner.passportSession.sessionCloser.lastAcceptedClosure() === directManaged.binding
        ) {
            return runner.retryManaged(directManaged)
        }
        val failed = runner.mutableState.value as? AndroidSessionTransitionState.Failed
        val origin = failed?.origin
        // Otherwise a managed-close failure with no retryable work is reset to idle and reported
        // as unavailable; any other state returns null.
        if (origin == null || !origin.isManagedClose()) return null
        runner.mutableState.value = AndroidSessionTransitionState.Idle
        return CompletableDeferred(
            AndroidSessionTransitionOutcome.RetryUnavailable
        )
    }
}
