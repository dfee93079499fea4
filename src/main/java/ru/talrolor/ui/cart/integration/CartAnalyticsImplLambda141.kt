/*
 * Adds receiving method, buyer id, cart id and order id, all non-null strings, to a
 * caller-supplied analytics parameter map, replacing existing entries under those keys.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda141(
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String,
    private val orderId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args += mapOf(
            "receiving_method" to receivingMethod,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "order_id" to orderId,
        )
    }
}
