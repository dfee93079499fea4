/*
 * Fills a caller-supplied analytics parameter map with cart, order, source and starting payment
 * method values, overwriting existing entries under these keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda130(
    private val source: PaymentMethodAnalyticsSource,
    private val cartId: String,
    private val orderId: String,
    private val startPaymentMethod: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        // The source is converted to its analytics naming on every invoke.
        args += mapOf(
            "cart_id" to cartId,
            "source" to source.toAnalyticsNaming(),
            "order_id" to orderId,
            "start_payment_method" to startPaymentMethod,
        )
    }
}
