/*
 * Holds the screen's interactor, router and mapper, and exposes the interactor's state flow for
 * the composable to map and collect.
 */
package com.torletor.platform.cart.can.not.change

import androidx.lifecycle.ViewModel

import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeInteractor
import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CanNotChangeViewModel(
    val interactor: CanNotChangeInteractor,
    val router: Router,
    val stateToViewStateMapper: CanNotChangeStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<CanNotChangeState> = interactor.stateFlow

    /**
     * Cancels the interactor's coroutine scope when the view model is cleared, before the base
     * cleanup runs.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
