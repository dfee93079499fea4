/*
 * Runs one transition for a fixed origin, blocking the calling thread until the runner's
 * suspending run returns its outcome.
 */
package ru.talrolor.network.passport

import kotlinx.coroutines.runBlocking

internal class AndroidSessionTransitionRunnerRunBlocking1(
    private val runner: AndroidSessionTransitionRunner,
    private val origin: AndroidSessionTransitionOrigin,
) {
    operator fun invoke(): AndroidSessionTransitionOutcome = runBlocking { runner.run(origin) }
}
