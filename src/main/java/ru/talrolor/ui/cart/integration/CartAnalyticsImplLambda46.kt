/*
 * Writes the order id and the analytics name of the given orders source into an analytics
 * parameter map, replacing existing entries.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class CartAnalyticsImplLambda46(private val ordersSource: OrdersSource, private val orderId: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(mapOf("order_id" to orderId,
                    "source" to ordersSource.toAnalyticsNaming()))
    }
}
