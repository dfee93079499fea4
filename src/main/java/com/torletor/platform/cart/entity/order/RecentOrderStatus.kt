/*
 * Carries a recent order's id, optional state, status, optional delivery type and update flag.
 */
package com.torletor.platform.cart.entity.order

import com.torletor.platform.entity.cart.OrderState

data class RecentOrderStatus(
    val id: String,
    val state: OrderState?,
    val status: OrderStatus,
    val deliveryType: String?,
    val isOrderUpdating: Boolean
)
