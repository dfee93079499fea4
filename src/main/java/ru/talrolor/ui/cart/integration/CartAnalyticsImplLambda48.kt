/*
 * Adds the order id, the analytics name of the orders source and the order type to an analytics
 * parameter map; null values are kept as entries.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class CartAnalyticsImplLambda48(private val ordersSource: OrdersSource, private val orderId: String?, private val orderType: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(mapOf("order_id" to orderId,
                    "source" to ordersSource.toAnalyticsNaming(),
                    "order_type" to orderType))
    }
}
