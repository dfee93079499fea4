/*
 * When invoked, stores the order id under "order_id" and the source, converted by
 * toAnalyticsNaming, under "source", replacing earlier values for both keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

internal class OrderParams(
    private val source: OrdersSource,
    private val orderId: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
        params["source"] = source.toAnalyticsNaming()
    }
}
