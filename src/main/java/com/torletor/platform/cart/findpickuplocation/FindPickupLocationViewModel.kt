/*
 * Exposes the interactor's state flow and forwards effects to it, and cancels the interactor when
 * the view model is cleared.
 */
package com.torletor.platform.cart.findpickuplocation

import androidx.lifecycle.ViewModel

import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationInteractor
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class FindPickupLocationViewModel(
    val interactor: FindPickupLocationInteractor,
    router: Router,
    val stateToViewStateMapper: FindPickupLocationStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<FindPickupLocationState> = interactor.stateFlow

    fun effect(effect: FindPickupLocationEffect) = interactor.effect(effect)

    /**
     * The interactor is a coroutine scope, so cancelling it stops its work once the screen is gone
     * for good; without this its work would outlive the view model.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
