/*
 * Sends a back-navigation command to the router on NavigationBack and returns no effects for any
 * input, so it works only by side effect.
 */
package com.torletor.platform.hde.hde.mvi

import com.torletor.platform.hde.HdeCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class HdeNavigationMiddleware(
    private val router: Router,
) : (Flow<HdeEffect>, Flow<HdeState>) -> Flow<HdeEffect> {
    override fun invoke(
        effectFlow: Flow<HdeEffect>,
        stateFlow: Flow<HdeState>,
    ): Flow<HdeEffect> = effectFlow.filterIsInstance<HdeEffect>().flatMapLatest { effect ->
        when (effect) {
            is HdeEffect.NavigationBack -> router.navigate(HdeCommand.NavigationBack)
            else -> Unit
        }
        // Each effect maps to an empty flow, so nothing is emitted downstream.
        emptyFlow()
    }
}
