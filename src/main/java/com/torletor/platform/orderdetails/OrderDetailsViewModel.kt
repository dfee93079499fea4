/*
 * Bridges the order-details screen and its interactor: the UI reads state and side effects from
 * the interactor's own flows and sends user effects back through onEffect, and clearing the
 * ViewModel cancels the interactor.
 */
package com.torletor.platform.orderdetails

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderdetails.mapper.OrderDetailsStateToViewStateMapper
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsInteractor
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class OrderDetailsViewModel(
    val interactor: OrderDetailsInteractor,
    val router: Router,
    val stateToViewStateMapper: OrderDetailsStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<OrderDetailsState?> = interactor.stateFlow
    val sideEffectFlow: MutableSharedFlow<OrderDetailsEffect.SideEffect> = interactor.sideEffectsFlow

    fun onEffect(effect: OrderDetailsEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // Cancelled before super.onCleared so the interactor's work stops as the ViewModel is torn
        // down.
        interactor.cancel()
        super.onCleared()
    }
}
