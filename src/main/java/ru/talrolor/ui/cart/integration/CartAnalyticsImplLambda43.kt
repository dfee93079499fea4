/*
 * Tags an analytics parameter map with the order id and a source fixed to the analytics name of
 * OrdersSource.ORDER_STATUS.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class CartAnalyticsImplLambda43(private val orderId: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("order_id", orderId)
        map.put("source", OrdersSource.ORDER_STATUS.toAnalyticsNaming())
    }
}
