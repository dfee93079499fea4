/*
 * Copies receiving method, buyer, order, cart and order type strings into the analytics map in one
 * putAll, overwriting entries whose keys match.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda3(private val receivingMethod: String, private val buyerId: String, private val orderId: String, private val cartId: String, private val orderType: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("receiving_method" to receivingMethod, "buyer_id" to buyerId, "order_id" to orderId, "cart_id" to cartId, "order_type" to orderType))
    }
}
