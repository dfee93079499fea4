/*
 * Writes the cart id together with a source that is always the analytics name of
 * PaymentMethodAnalyticsSource.CHECKOUT, so the caller cannot choose the source.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

private class CartAnalyticsImplLambda28(private val cartId: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("cart_id" to cartId, "source" to PaymentMethodAnalyticsSource.CHECKOUT.toAnalyticsNaming()))
    }
}
