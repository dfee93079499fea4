/*
 * Function value that picks the order out of order details state, giving null when there is none.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

class OrderSelectorFunction : (OrderDetailsState) -> Order? {
    override fun invoke(value: OrderDetailsState): Order? = value.order
}
