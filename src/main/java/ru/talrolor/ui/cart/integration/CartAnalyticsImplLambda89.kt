/*
 * Adds a source name, receiving method, buyer, cart and order ids and two flags to a
 * caller-supplied analytics map, replacing entries under the same keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda89(
    private val source: CartAnalyticsSource,
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val orderId: String,
    private val withoutDoorbellEnabled: Boolean,
    private val currentValue: Boolean
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // The two flags stay Boolean rather than strings, so without_doorbell_enabled and
        // current_value reach the map as true or false. The source is converted with
        // toAnalyticsNaming on each invoke.
        p1.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "receiving_method" to receivingMethod,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "order_id" to orderId,
                "without_doorbell_enabled" to withoutDoorbellEnabled,
                "current_value" to currentValue
            )
        )
    }
}
