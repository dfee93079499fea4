/*
 * Turns each SendTutorialShown effect into a call that records the tutorial as shown, then emits a
 * Back navigation effect with the same backSource; the states flow is unused.
 */
package com.torletor.platform.loyalty.tutorial.mvi.middleware

import com.torletor.platform.loyalty.datasources.TutorialDataSource
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class SendTutorialShownMiddleware(
    private val tutorialDataSource: TutorialDataSource
) : (Flow<TutorialEffect>, Flow<TutorialState>) -> Flow<TutorialEffect> {
    override fun invoke(effects: Flow<TutorialEffect>, states: Flow<TutorialState>): Flow<TutorialEffect> {
        // Other effect types are dropped, and mapLatest cancels an earlier block still running
        // when a newer SendTutorialShown arrives, so that earlier effect yields no Back.
        return effects.filterIsInstance<TutorialEffect.SendTutorialShown>().mapLatest { effect ->
            tutorialDataSource.sendTutorialShown()
            TutorialEffect.Navigation.Back(effect.backSource)
        }
    }
}
