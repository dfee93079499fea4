/*
 * Puts the order id and a fixed source, the analytics name of OrderDetailsSource.ORDER_DETAILS,
 * into an analytics parameter map; the source never depends on constructor arguments.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.OrderDetailsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda178(private val orderId: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.putAll(
            mapOf(
                "order_id" to orderId,
                "source" to OrderDetailsSource.ORDER_DETAILS.toAnalyticsNaming(),
            ),
        )
    }
}
