/*
 * Clears the stored deferred deeplink each time a TryToNavigate effect appears in the start page's
 * effect flow, acting as a middleware function over effect and state flows.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.StartPageDeferredDeeplinkRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class ClearDeferredDeeplinkOnTryToNavigateMiddleware(
    private val startPageDeferredDeeplinkRepository: StartPageDeferredDeeplinkRepository
) : (Flow<StartPageEffect>, Flow<Any?>) -> Flow<StartPageEffect> {
    /**
     * Cold flow: clearing runs only while something collects the result, and it ends when the
     * effects flow completes.
     */
    override fun invoke(
        effects: Flow<StartPageEffect>,
        states: Flow<Any?>
    ): Flow<StartPageEffect> = flow {
        // Any navigation attempt drops the pending deferred deeplink; nothing is emitted.
        effects.filterIsInstance<StartPageEffect.TryToNavigate>()
            .collect { startPageDeferredDeeplinkRepository.clearDeferredDeeplink() }
    }
}
