package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

internal class OrderDeliveryTypeLambda : (OrderCancelState) -> DeliveryType? {
    override fun invoke(state: OrderCancelState) = DeliveryType.byName(state.orderDeliveryData.deliveryType)
}
