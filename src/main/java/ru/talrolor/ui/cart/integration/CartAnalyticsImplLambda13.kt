/*
 * Tags an order event with its order id and with the fixed OrdersSource.ORDER_STATUS source in
 * analytics naming.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda13(
    private val orderId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map["order_id"] = orderId
        // The source does not depend on orderId, so every instance writes the same value under
        // this key.
        map["source"] = OrdersSource.ORDER_STATUS.toAnalyticsNaming()
    }
}
