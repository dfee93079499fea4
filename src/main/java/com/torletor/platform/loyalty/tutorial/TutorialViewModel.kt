/*
 * Exposes the tutorial model's state and side-effect flows to the UI and forwards UI effects into
 * that model. Creating the view model logs a tutorial-shown analytics event with the screen's open
 * source.
 */
package com.torletor.platform.loyalty.tutorial

import androidx.lifecycle.ViewModel
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialInteractor
import com.torletor.platform.loyalty.tutorial.mvi.TutorialState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class TutorialViewModel(
    internal val interactor: TutorialInteractor,
    internal val arguments: TutorialArguments,
    internal val loyaltyAnalytics: LoyaltyAnalytics,
    internal val stateToViewStateMapper: TutorialStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<TutorialState> = interactor.stateFlow

    val sideEffectFlow: MutableSharedFlow<TutorialEffect.SideEffect> = interactor.sideEffectsFlow

    init {
        loyaltyAnalytics.showTutorial(arguments.openScreenSource)
    }

    fun onEffect(effect: TutorialEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // Cancels the interactor's coroutine scope before the base cleanup, so its running work
        // ends together with the view model.
        interactor.cancel()
        super.onCleared()
    }
}
