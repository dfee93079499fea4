/*
 * Handles Navigation effects by driving the router and, for Back, by publishing a fragment result
 * on the shared side-effect flow. The full-screen flag passed to OpenQnA is read from the first
 * value of the state flow each time a navigation is handled. Every other effect is dropped, and no
 * effect is emitted downstream.
 */
package com.torletor.platform.loyalty.tutorial.mvi.middleware

import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect.Navigation
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect.SideEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigateMiddleware(
    private val router: Router,
    private val sideEffectsFlow: MutableSharedFlow<SideEffect>
) : (Flow<TutorialEffect>, Flow<TutorialState>) -> Flow<TutorialEffect> {

    override fun invoke(
        actions: Flow<TutorialEffect>,
        states: Flow<TutorialState>
    ): Flow<TutorialEffect> {
        // flatMapLatest cancels an earlier navigation that is still suspended in firstOrNull or
        // emit when a newer one arrives. If the state flow completes without a value, isFullScreen
        // falls back to false.
        return actions.filterIsInstance<Navigation>().flatMapLatest { navigation ->
            val isFullScreen = states.firstOrNull()?.isFullScreen ?: false
            when (navigation) {
                is Navigation.Back -> {
                    val result = SideEffect.FragmentResult(
                        mapOf("SOURCE" to navigation.source)
                    )
                    // The map under the SOURCE key is emitted before navigating back. emit may
                    // suspend while the shared flow's buffer is full, which delays the navigation
                    // until the emit completes.
                    sideEffectsFlow.emit(result)
                    router.navigate(LoyaltyNavigationCommand.Back)
                }
                Navigation.OpenQnA -> {
                    router.navigate(LoyaltyNavigationCommand.OpenQnA(isFullScreen))
                }
            }
            // Navigation only has side effects; nothing is emitted downstream.
            emptyFlow<TutorialEffect>()
        }
    }
}
