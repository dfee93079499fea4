/*
 * Exposes the interactor's state flow to the screen and turns UI callbacks into
 * ForgottenItemsEffect values, which it forwards to the interactor. The view model maps nothing
 * itself; it only holds stateToViewStateMapper for callers. It cancels the interactor when it is
 * cleared.
 */
package com.torletor.platform.forgottenitems

import androidx.lifecycle.ViewModel
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsInteractor
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class ForgottenItemsViewModel(
    val interactor: ForgottenItemsInteractor,
    val stateToViewStateMapper: ForgottenItemsStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<ForgottenItemsState> = interactor.stateFlow

    fun effect(effect: ForgottenItemsEffect) {
        interactor.effect(effect)
    }

    fun onBack() {
        effect(ForgottenItemsEffect.Back)
    }

    /**
     * The lifecycle change is sent first, and on PAUSED the visible-items analytics effect follows
     * it, in that order.
     */
    fun onLifecycleEvent(lifecycleState: LifecycleState) {
        effect(ForgottenItemsEffect.LifecycleChanged(lifecycleState))
        if (lifecycleState == LifecycleState.PAUSED) {
            effect(ForgottenItemsEffect.SendVisibleItemsAnalytics)
        }
    }

    /**
     * Sends the same analytics effect as PAUSED, so a pause followed by a dispose sends it twice.
     */
    fun onDispose() {
        effect(ForgottenItemsEffect.SendVisibleItemsAnalytics)
    }

    override fun onCleared() {
        // kotlinx cancel stops the interactor's coroutine work before the ViewModel finishes
        // clearing.
        interactor.cancel()
        super.onCleared()
    }
}
