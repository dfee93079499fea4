/*
 * Wraps an already-created SessionClosure so that the runner observes it under the given origin,
 * passing true as observe's flag.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionClosure
import kotlinx.coroutines.Deferred

internal class AndroidSessionTransitionRunnerScheduleCloseWork1(
    private val runner: AndroidSessionTransitionRunner,
    private val binding: SessionClosure,
    private val origin: AndroidSessionTransitionOrigin,
) {
    suspend operator fun invoke(): Deferred<AndroidSessionTransitionOutcome> {
        return runner.observe(binding, origin, true)
    }
}
