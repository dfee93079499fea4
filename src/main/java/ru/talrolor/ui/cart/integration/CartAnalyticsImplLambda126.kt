/*
 * Merges the result of CartAnalyticsImpl.emailReceiptAnalyticsParams, built from the source,
 * receiving method, buyer id, cart id and an empty string, into the given parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

internal class CartAnalyticsImplLambda126(
    impl: CartAnalyticsImpl,
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val source: CartAnalyticsSource,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        // Arguments go in the order source, receivingMethod, buyerId, cartId, so reordering the
        // constructor parameters does not change this call.
        params += CartAnalyticsImpl.emailReceiptAnalyticsParams(
            source,
            receivingMethod,
            buyerId,
            cartId,
            "",
        )
    }
}
