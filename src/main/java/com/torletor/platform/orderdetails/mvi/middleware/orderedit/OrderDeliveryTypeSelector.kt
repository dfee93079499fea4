/*
 * Resolves the state's order deliveryType string with DeliveryType.byName. It returns null when
 * the state has no order or the order's type is null.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal class OrderDeliveryTypeSelector : (OrderDetailsState) -> DeliveryType? {
    override fun invoke(state: OrderDetailsState): DeliveryType? {
        val order = state.order

        when (order) {
            null -> {
                return null
            }

            else -> {
                val deliveryType = order.deliveryType
                return deliveryType?.let { DeliveryType.byName(it) }
            }
        }
    }
}
