/*
 * Exposes the interactor's state flow to the screen and forwards the cancel action as a
 * CancelEditOrder effect.
 */
package com.torletor.platform.cart.start.collect.order

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderInteractor
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class StartCollectOrderViewModel(
    val interactor: StartCollectOrderInteractor,
    val stateToViewStateMapper: StartCollectOrderStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<StartCollectOrderState> = interactor.stateFlow

    fun outcome() {
        interactor.effect(StartCollectOrderEffect.CancelEditOrder)
    }

    override fun onCleared() {
        // Cancels the interactor's coroutine scope, which the model also hands to its store, so
        // work started there stops together with the ViewModel.
        interactor.cancel()
        super.onCleared()
    }
}
