/*
 * Adds five cart and order attributes to an analytics parameter map when invoked as a function.
 * Null arguments are stored as null values rather than skipped, so all five keys end up in the
 * map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda34(
    private val cartId: String?,
    private val buyerId: String?,
    private val orderId: String?,
    private val receivingMethod: String?,
    private val orderType: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map
            .putAll(
                mapOf(
                    "cart_id" to cartId,
                    "buyer_id" to buyerId,
                    "order_id" to orderId,
                    "receiving_method" to receivingMethod,
                    "order_type" to orderType
                )
            )
    }
}
