@file:JvmName("RecentOrderStatusKt")

package com.torletor.platform.cart.entity.order

import com.torletor.platform.entity.cart.OrderStateCode

// Returns the id of the first order being edited, other than the excluded one.
fun findOtherEditingOrderId(
    excludeOrderId: String,
    orders: List<RecentOrderStatus>
): String? {
    // If several orders are being edited, the first in list order wins; null if none match.
    return orders.firstOrNull { order ->
        order.id != excludeOrderId && isOrderEditing(order)
    }?.id
}

fun isOrderEditing(order: RecentOrderStatus): Boolean {
    // With a null state, only isOrderUpdating decides.
    val stateCode = order.state?.code
    return order.isOrderUpdating ||
        stateCode == OrderStateCode.UPDATING ||
        stateCode == OrderStateCode.EDITING
}
