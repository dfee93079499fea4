/*
 * Turns each closure callback into a discovery call on the runner for a fixed origin; the closure
 * result is ignored and the flag passed is always true.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionClosure
import com.torletor.kmp.auth.tokens.SessionClosureResult

private class ClosureDiscoveryHandler(
    private val runner: AndroidSessionTransitionRunner,
    private val origin: AndroidSessionTransitionOrigin
) : (SessionClosure, SessionClosureResult) -> Unit {
    override fun invoke(closure: SessionClosure, result: SessionClosureResult) {
        runner.discover(closure, origin, true)
    }
}
