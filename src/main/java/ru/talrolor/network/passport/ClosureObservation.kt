/*
 * Awaits a session closure and settles the managed operation with its result. Whether the await
 * finishes or throws, the closure is then removed from the in-flight map, and the earlier state
 * may be restored.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionClosure

private class ClosureObservation(
    private val runner: AndroidSessionTransitionRunner,
    private val operation: AndroidSessionTransitionRunner.ManagedOperation,
    private val binding: SessionClosure,
    private val origin: AndroidSessionTransitionOrigin,
    private val previousState: AndroidSessionTransitionState
) {
    suspend fun invoke(): AndroidSessionTransitionOutcome {
        return try {
            with(runner) {
                settle(operation, binding.await(), false)
            }
        } finally {
            cleanup()
        }
    }

    private fun cleanup() {
        with(runner) {
            inFlight.remove(binding)
            val currentState = mutableState.value
            val currentRunning = currentState as? AndroidSessionTransitionState.Running
            val currentOrigin = currentRunning?.origin
            // The earlier state comes back only when a newer closure has been accepted, no
            // operation is active or in flight, and the running state still belongs to this
            // origin. This keeps a state set by other work from being overwritten.
            val superseded = passportSession.sessionCloser.lastAcceptedClosure() !== binding
            if (
                superseded &&
                active == null &&
                inFlight.isEmpty() &&
                currentOrigin == origin
            ) {
                mutableState.value = previousState
            }
        }
    }
}
