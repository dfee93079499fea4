/*
 * Adds order, cart, buyer, receiving, mission and hub context to an analytics parameter map, with
 * the payment-method source converted to its analytics name by toAnalyticsNaming.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda172(
    private val source: PaymentMethodAnalyticsSource,
    private val orderId: String,
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String,
    private val mission: String,
    private val hubName: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Writes seven keys in one putAll, replacing any values already held under them; every
        // value except source is stored exactly as passed in.
        p1.putAll(
            mapOf(
                "source" to source.toAnalyticsNaming(),
                "order_id" to orderId,
                "cart_id" to cartId,
                "buyer_id" to buyerId,
                "receiving_method" to receivingMethod,
                "mission" to mission,
                "hub_name" to hubName,
            ),
        )
    }
}
