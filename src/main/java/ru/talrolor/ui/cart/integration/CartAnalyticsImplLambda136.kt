/*
 * Adds the source naming, cart id, buyer id and receiving method to a caller-supplied analytics
 * parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda136(
    private val source: CartAnalyticsSource,
    private val cartId: String,
    private val buyerId: String?,
    private val receivingMethod: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        // buyer_id is written even when buyerId is null, so the key is present with a null value.
        args += mapOf(
            "source" to toAnalyticsNaming(source),
            "cart_id" to cartId,
            "buyer_id" to buyerId,
            "receiving_method" to receivingMethod,
        )
    }
}
