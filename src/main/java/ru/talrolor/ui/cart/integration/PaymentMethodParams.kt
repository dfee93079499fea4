/*
 * When invoked, writes the start and current payment methods, the order id, and the source
 * converted by toAnalyticsNaming into the caller's map, replacing same-named keys. The raw source
 * object itself is never stored.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class PaymentMethodParams(
    private val source: PaymentMethodAnalyticsSource,
    private val startPaymentMethod: String,
    private val currentPaymentMethod: String,
    private val orderId: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "source" to source.toAnalyticsNaming(),
                "start_payment_method" to startPaymentMethod,
                "current_payment_method" to currentPaymentMethod,
                "order_id" to orderId
            )
        )
    }
}
