/*
 * Copies five captured order and cart strings into the analytics map in one putAll. Matching keys
 * are overwritten and other entries are left untouched.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda23(private val cartId: String, private val buyerId: String, private val orderId: String, private val receivingMethod: String, private val orderType: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("cart_id" to cartId, "buyer_id" to buyerId, "order_id" to orderId, "receiving_method" to receivingMethod, "order_type" to orderType))
    }
}
