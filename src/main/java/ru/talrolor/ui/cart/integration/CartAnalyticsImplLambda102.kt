/*
 * Adds four coupon analytics keys to a map, with the source going through toAnalyticsNaming.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda102(
    val source: CartAnalyticsSource,
    val cartId: String,
    val receivingMethod: String,
    val buyerId: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // The source lands under coupon_source, not source, so anything reading this event must
        // look for that key.
        map.putAll(
            mapOf(
                "coupon_source" to toAnalyticsNaming(source),
                "cart_id" to cartId,
                "receiving_method" to receivingMethod,
                "buyer_id" to buyerId,
            )
        )
    }
}
