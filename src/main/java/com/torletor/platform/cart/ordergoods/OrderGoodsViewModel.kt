/*
 * Exposes the interactor's state flow unchanged and keeps the view-state mapper for the view to
 * apply. When cleared, it cancels the interactor's coroutine scope before the base cleanup.
 */
package com.torletor.platform.cart.ordergoods

import androidx.lifecycle.ViewModel

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsInteractor
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class OrderGoodsViewModel(
    val interactor: OrderGoodsInteractor,
    val stateToViewStateMapper: OrderGoodsStateToViewStateMapper
) : ViewModel() {
    val stateFlow: StateFlow<OrderGoodsState> = interactor.stateFlow

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
