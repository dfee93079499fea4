/*
 * Adds the analytics name of the CartAnalyticsSource under source, plus cart id, buyer id and
 * receiving method, to a caller-supplied map, replacing existing entries under those keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda91(
    private val source: CartAnalyticsSource,
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf(
            "source" to toAnalyticsNaming(source),
            "cart_id" to cartId,
            "buyer_id" to buyerId,
            "receiving_method" to receivingMethod
        ))
    }
}
