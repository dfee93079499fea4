/*
 * When invoked, copies into the caller's map every entry of the map that
 * CartAnalyticsImpl.emailReceiptAnalyticsParams builds from the source, receiving method, buyer id
 * and cart id, replacing same-named keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

internal class EmailReceiptParams(
    impl: CartAnalyticsImpl,
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val source: CartAnalyticsSource
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            CartAnalyticsImpl.emailReceiptAnalyticsParams(
                source,
                receivingMethod, buyerId, cartId,
                ""
            )
        )
    }
}
