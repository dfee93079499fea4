/*
 * Adds source, cart id, buyer id and receiving method, all given as strings, to a caller-supplied
 * analytics map, replacing existing values under those keys.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda86(
    private val source: String,
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf(
            "source" to source,
            "cart_id" to cartId,
            "buyer_id" to buyerId,
            "receiving_method" to receivingMethod
        ))
    }
}
