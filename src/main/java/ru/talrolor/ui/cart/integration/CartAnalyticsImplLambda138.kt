/*
 * Adds the source naming, receiving method, buyer id and cart id to a caller-supplied analytics
 * map, writing nulls as entries.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda138(
    private val source: CartAnalyticsSource,
    private val receivingMethod: String?,
    private val buyerId: String?,
    private val cartId: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "receiving_method" to receivingMethod,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "order_id" to null,
            ),
        )
    }
}
