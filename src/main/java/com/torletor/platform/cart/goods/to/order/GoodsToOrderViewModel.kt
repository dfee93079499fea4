/*
 * Exposes the interactor's state flow to the screen and keeps the router and mapper as public
 * properties.
 */
package com.torletor.platform.cart.goods.to.order

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderInteractor
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class GoodsToOrderViewModel(
    val interactor: GoodsToOrderInteractor,
    val router: Router,
    val stateToViewStateMapper: GoodsToOrderStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<GoodsToOrderState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is a coroutine scope, so cancelling it here stops its work when the view
        // model is destroyed.
        interactor.cancel()
        super.onCleared()
    }
}
