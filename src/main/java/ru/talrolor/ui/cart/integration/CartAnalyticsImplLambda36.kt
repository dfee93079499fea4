/*
 * Copies order, buyer, cart and receiving method values into an analytics parameter map. Entries
 * with the same keys are overwritten, and nulls are written as values.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda36(private val orderId: String?, private val buyerId: String?, private val cartId: String?, private val receivingMethod: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(mapOf("order_id" to orderId,
                    "buyer_id" to buyerId,
                    "cart_id" to cartId,
                    "receiving_method" to receivingMethod))
    }
}
