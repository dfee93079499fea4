package com.torletor.platform.goals.di.goaltasks

import com.torletor.platform.cart.entity.order.Order

/**
 * Resolves a cached [Order] by its id.
 *
 * Returns the matching [Order] or null if no order with that id is in the map.
 */
internal class OrderLookupById(
    private val orders: Map<String, Order>,
) : (String) -> Order? {
    /**
     * Only finds orders already put into the map. It never queries the network.
     */
    override fun invoke(id: String): Order? = orders[id]
}
