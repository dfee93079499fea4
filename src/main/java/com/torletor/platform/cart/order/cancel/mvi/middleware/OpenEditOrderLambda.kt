package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

internal class OpenEditOrderLambda : (OrderCancelState) -> OrderCancelEffect {
    override fun invoke(state: OrderCancelState): OrderCancelEffect =
        OrderCancelEffect.Navigation.OpenEditOrder(
            showProductDeletionWarning = false,
            source = state.orderEditingSource ?: OrderCancelEffect.OrderCancelEditSource.BUTTON,
        )
}
