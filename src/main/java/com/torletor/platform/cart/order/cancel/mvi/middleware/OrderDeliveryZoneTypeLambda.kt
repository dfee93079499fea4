package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

internal class OrderDeliveryZoneTypeLambda : (OrderCancelState) -> String {
    override fun invoke(state: OrderCancelState) = state.orderDeliveryData.zoneType.orEmpty()
}
