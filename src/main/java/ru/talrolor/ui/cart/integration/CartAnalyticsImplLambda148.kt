/*
 * Adds cart, buyer, order, receiving method and order type values to a parameter map, and stores a
 * null cart or order id as a null entry.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda148(
    private val cartId: String?,
    private val buyerId: String,
    private val orderId: String?,
    private val receivingMethod: String,
    private val orderType: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(listOf("cart_id" to cartId, "buyer_id" to buyerId, "order_id" to orderId, "receiving_method" to receivingMethod, "order_type" to orderType).toMap())
    }
}
