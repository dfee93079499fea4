/*
 * Adds the cart, buyer, order, receiving method and order type identifiers to a parameter map the
 * caller passes in.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda144(
    private val cartId: String,
    private val buyerId: String,
    private val orderId: String,
    private val receivingMethod: String,
    private val orderType: String,
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(varargs: HashMap<String, Any>) {
        // putAll overwrites existing entries under these five keys and leaves other entries alone.
        varargs.putAll(listOf("cart_id" to cartId, "buyer_id" to buyerId, "order_id" to orderId, "receiving_method" to receivingMethod, "order_type" to orderType).toMap())
    }
}
