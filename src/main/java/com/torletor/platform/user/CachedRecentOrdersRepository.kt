package com.torletor.platform.user

import com.torletor.platform.cart.entity.order.Order

/**
 * Store latest orders on client side
 *
 */
interface CachedRecentOrdersRepository {
    fun getRecentOrders(): List<Order> = emptyList()
}
