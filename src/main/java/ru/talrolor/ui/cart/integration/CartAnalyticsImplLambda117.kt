/*
 * Builds email receipt analytics entries through CartAnalyticsImpl.emailReceiptAnalyticsParams and
 * adds them to the map handed to invoke, using the same call as the classes numbered 116 and 126.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

/**
 * Merges the email receipt parameters into the event, overwriting matching keys.
 */
internal class CartAnalyticsImplLambda117(
    impl: CartAnalyticsImpl,
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val source: CartAnalyticsSource,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        // The call order is source first, then receiving method, buyer id and cart id, with a
        // constant empty string as the last argument.
        params += CartAnalyticsImpl.emailReceiptAnalyticsParams(
            source,
            receivingMethod,
            buyerId,
            cartId,
            "",
        )
    }
}
