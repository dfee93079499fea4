package com.torletor.platform.cart.goods.to.order

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderInteractor
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class GoodsToOrderViewModel(
    private val interactor: GoodsToOrderInteractor,
    private val router: Router,
    private val stateToViewStateMapper: GoodsToOrderStateToViewStateMapper
) : ViewModel() {

    private val stateFlow: StateFlow<GoodsToOrderState> = interactor.stateFlow

    /**
     * interactor is a CoroutineScope. Cancelling it stops its coroutines once this view model is
     * discarded for good.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
