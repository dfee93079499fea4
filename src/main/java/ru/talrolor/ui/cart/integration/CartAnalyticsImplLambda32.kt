/*
 * Writes order id, order type, cart id and the source into the map one key at a time, overwriting
 * any existing values under those keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

private class CartAnalyticsImplLambda32(private val orderId: String, private val source: OrdersSource, private val orderType: String, private val cartId: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1["order_id"] = orderId
        // Only the OrdersSource is converted, to its analytics naming; the other three values are
        // stored exactly as captured.
        p1["source"] = source.toAnalyticsNaming()
        p1["order_type"] = orderType
        p1["cart_id"] = cartId
    }
}
