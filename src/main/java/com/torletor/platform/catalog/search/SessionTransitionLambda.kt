/*
 * Turns a session transition runner into a two-argument callback for session closure events, with
 * the origin fixed when the object is built.
 */
package com.torletor.platform.catalog.search

import com.torletor.kmp.auth.tokens.SessionClosure
import com.torletor.kmp.auth.tokens.SessionClosureResult

import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

internal class SessionTransitionLambda(
    private val runner: AndroidSessionTransitionRunner,
    private val origin: AndroidSessionTransitionOrigin,
) : (SessionClosure, SessionClosureResult) -> Unit {
    override fun invoke(closure: SessionClosure, result: SessionClosureResult) {
        // Only the closure is passed on, the result argument is ignored, and the flag is always
        // false.
        runner.discover(closure, origin, false)
    }
}
