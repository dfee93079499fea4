/*
 * Adds the payment method source, a fixed SDK error type, cart id and optional order id to a
 * parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda158(
    private val source: PaymentMethodAnalyticsSource,
    private val cartId: String,
    private val orderId: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        // type never depends on constructor input, because it is always
        // PaymentBindingErrorSource.SDK passed through toAnalyticsNaming.
        varargs.putAll(listOf("source" to source.toAnalyticsNaming(), "type" to PaymentBindingErrorSource.SDK.toAnalyticsNaming(), "cart_id" to cartId, "order_id" to orderId).toMap())
    }
}
