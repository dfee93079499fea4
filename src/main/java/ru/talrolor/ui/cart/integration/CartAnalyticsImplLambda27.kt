/*
 * Adds order id, order type and the analytics name of the given OrdersSource to an analytics map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

private class CartAnalyticsImplLambda27(private val source: OrdersSource, private val orderId: String, private val orderType: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // putAll overwrites any values already under these three keys.
        p1.putAll(mapOf("order_id" to orderId, "source" to source.toAnalyticsNaming(), "order_type" to orderType))
    }
}
