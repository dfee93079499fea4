/*
 * Writes cart, buyer and order identifiers, order state and order status into the analytics map.
 * The source is always the analytics name of OrderDetailsSource.ORDER_STATUS, not a value from the
 * caller.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.OrderDetailsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

private class CartAnalyticsImplLambda25(private val cartId: String, private val buyerId: String, private val orderId: String, private val orderState: String, private val orderStatus: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // order_state and order_status are separate strings, both stored unchanged.
        p1.putAll(mapOf("cart_id" to cartId, "buyer_id" to buyerId, "order_id" to orderId, "order_state" to orderState, "source" to OrderDetailsSource.ORDER_STATUS.toAnalyticsNaming(), "order_status" to orderStatus))
    }
}
