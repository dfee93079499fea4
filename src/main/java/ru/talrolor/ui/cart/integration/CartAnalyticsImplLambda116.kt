/*
 * Fills a parameter map with the entries that CartAnalyticsImpl.emailReceiptAnalyticsParams builds
 * from the cart source, receiving method, buyer id and cart id.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

internal class CartAnalyticsImplLambda116(
    impl: CartAnalyticsImpl,
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val source: CartAnalyticsSource,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        // Arguments are positional: source, receivingMethod, buyerId, cartId, then a constant
        // empty string, which differs from the constructor order.
        params += CartAnalyticsImpl.emailReceiptAnalyticsParams(
            source,
            receivingMethod,
            buyerId,
            cartId,
            "",
        )
    }
}
