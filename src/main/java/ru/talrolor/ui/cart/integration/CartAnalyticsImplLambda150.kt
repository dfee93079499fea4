/*
 * Adds receiving method, buyer and cart id to a parameter map, and always writes order_id as null,
 * which replaces any earlier value.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda150(
    private val receivingMethod: String,
    private val buyerId: String,
    private val cartId: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(listOf("receiving_method" to receivingMethod, "buyer_id" to buyerId, "cart_id" to cartId, "order_id" to null).toMap())
    }
}
