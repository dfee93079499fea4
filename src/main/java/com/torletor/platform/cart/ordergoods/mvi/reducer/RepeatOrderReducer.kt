/*
 * Tracks whether a repeat-order request is running: Start sets the in-process flag, and both
 * Success and Error clear it, so the flag stays set only between a start and its outcome.
 */
package com.torletor.platform.cart.ordergoods.mvi.reducer

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState

internal object RepeatOrderReducer : (OrderGoodsEffect.RepeatOrder, OrderGoodsState) -> OrderGoodsState {

    override fun invoke(
        order: OrderGoodsEffect.RepeatOrder,
        state: OrderGoodsState,
    ): OrderGoodsState = when (order) {
        OrderGoodsEffect.RepeatOrder.Start -> state.copy(repeatingOrderInProcess = true)
        is OrderGoodsEffect.RepeatOrder.Success -> state.copy(repeatingOrderInProcess = false)
        is OrderGoodsEffect.RepeatOrder.Error -> state.copy(repeatingOrderInProcess = false)
    }
}
