/*
 * Adds order identifiers, receiving method, order type and the starting payment method to an
 * analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda38(private val orderId: String?, private val buyerId: String?, private val cartId: String?, private val receivingMethod: String?, private val orderType: String?, private val startPaymentMethod: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // Keys already in the map are replaced, and null arguments still create entries with null
        // values.
        map.putAll(mapOf("order_id" to orderId,
                    "buyer_id" to buyerId,
                    "cart_id" to cartId,
                    "receiving_method" to receivingMethod,
                    "order_type" to orderType,
                    "start_payment_method" to startPaymentMethod))
    }
}
