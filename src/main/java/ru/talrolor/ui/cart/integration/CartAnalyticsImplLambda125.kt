/*
 * Adds a payment method source, converted by its toAnalyticsNaming extension, and an order id to a
 * parameter map, replacing earlier values for both keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda125(
    private val source: PaymentMethodAnalyticsSource,
    private val orderId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(
            mapOf(
                "source" to source.toAnalyticsNaming(),
                "order_id" to orderId,
            ),
        )
    }
}
