/*
 * Connects the screen to OrderCancelInteractor: it exposes the interactor's state flow, forwards
 * effects to it, and cancels the interactor when the ViewModel is cleared.
 */
package com.torletor.platform.cart.order.cancel

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.order.cancel.mapper.OrderCancelStateToViewStateMapper
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelInteractor
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class OrderCancelViewModel(
    val interactor: OrderCancelInteractor,
    val stateToViewStateMapper: OrderCancelStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<OrderCancelState> = interactor.stateFlow

    fun effect(effect: OrderCancelEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // The interactor is a coroutine scope; cancelling it here stops its work once the screen's
        // ViewModel goes away.
        interactor.cancel()
        super.onCleared()
    }
}
