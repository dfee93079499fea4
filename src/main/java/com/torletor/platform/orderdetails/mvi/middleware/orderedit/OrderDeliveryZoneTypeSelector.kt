/*
 * Returns the order's deliveryZoneType exactly as stored, or null when the state holds no order.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal class OrderDeliveryZoneTypeSelector : (OrderDetailsState) -> String? {
    override fun invoke(state: OrderDetailsState): String? {
        val order = state.order

        when (order) {
            null -> {
                return null
            }

            else -> {
                return order.deliveryZoneType
            }
        }
    }
}
