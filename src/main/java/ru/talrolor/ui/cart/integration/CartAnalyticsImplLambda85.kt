/*
 * Adds the receiving method, buyer, cart and order ids captured at construction to a
 * caller-supplied analytics map, overwriting any existing entries under those four keys.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda85(
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val orderId: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf(
            "receiving_method" to receivingMethod,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "order_id" to orderId
        ))
    }
}
