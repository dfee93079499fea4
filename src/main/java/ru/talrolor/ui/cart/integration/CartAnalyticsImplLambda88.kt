/*
 * Adds coupon parameters to a caller-supplied analytics map. The CartAnalyticsSource is turned
 * into its analytics name at invoke time and reported under coupon_source, while status, cart,
 * receiving method and buyer are copied as given.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda88(
    private val source: CartAnalyticsSource,
    private val status: String,
    private val cartId: String,
    private val receivingMethod: String,
    private val buyerId: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf(
            "coupon_source" to toAnalyticsNaming(source),
            "status" to status,
            "cart_id" to cartId,
            "receiving_method" to receivingMethod,
            "buyer_id" to buyerId
        ))
    }
}
