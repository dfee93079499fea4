/*
 * Forwards a session closure to the transition runner's discover step and derives the origin from
 * the closure's reason.
 */
package ru.talrolor.network

import com.torletor.kmp.auth.tokens.SessionClosure
import com.torletor.kmp.auth.tokens.SessionClosureResult
import javax.inject.Provider
import ru.talrolor.network.passport.AndroidSessionTransitionRunner
import ru.talrolor.network.passport.androidTransitionOrigin

internal class SessionClosureHandler(
    private val provider: Provider<AndroidSessionTransitionRunner>,
) : (SessionClosure, SessionClosureResult) -> Unit {
    override fun invoke(closure: SessionClosure, result: SessionClosureResult) {
        // The runner is fetched from its provider on each closure rather than held, and automatic
        // fallback is always allowed.
        val runner = provider.get()
        runner.discover(
            closure = closure,
            origin = closure.reason.androidTransitionOrigin(),
            allowAutomaticFallback = true,
        )
    }
}
