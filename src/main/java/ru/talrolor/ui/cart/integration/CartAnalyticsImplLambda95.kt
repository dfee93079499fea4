/*
 * Adds payment-method change parameters to a caller-supplied analytics map, with the source named
 * through its toAnalyticsNaming extension.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda95(
    private val source: PaymentMethodAnalyticsSource,
    private val startPaymentMethod: String,
    private val currentPaymentMethod: String,
    private val orderId: String,
    private val cartId: String?
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // The map's values must be non-null, so a null cartId is sent as an empty string rather
        // than omitted. Every other value is already non-null by its type.
        p1.putAll(
            mapOf(
                "source" to source.toAnalyticsNaming(),
                "start_payment_method" to startPaymentMethod,
                "current_payment_method" to currentPaymentMethod,
                "order_id" to orderId,
                "cart_id" to (cartId ?: "")
            ))
    }
}
