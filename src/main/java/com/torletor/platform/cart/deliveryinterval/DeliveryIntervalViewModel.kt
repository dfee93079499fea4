/*
 * Holds the interactor and the mapper for the screen and exposes the interactor's state flow
 * unchanged; when the ViewModel is cleared, the interactor's coroutine scope is cancelled before
 * super.onCleared runs.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalInteractor
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class DeliveryIntervalViewModel(
    val interactor: DeliveryIntervalInteractor,
    val stateToViewStateMapper: DeliveryIntervalStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<DeliveryIntervalState> = interactor.stateFlow

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
