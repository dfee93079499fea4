/*
 * Records source, receiving method, buyer, cart id, optional order id and a boolean new value into
 * a parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda149(
    private val source: CartAnalyticsSource,
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val orderId: String?,
    private val newValue: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        // The source enum goes through toAnalyticsNaming before it is stored, while new_value is
        // kept as a Boolean rather than text.
        varargs.putAll(listOf("source" to toAnalyticsNaming(source), "receiving_method" to receivingMethod, "buyer_id" to buyerId, "cart_id" to cartId, "order_id" to orderId, "new_value" to newValue).toMap())
    }
}
