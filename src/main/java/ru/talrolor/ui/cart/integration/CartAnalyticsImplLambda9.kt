/*
 * Adds cart, buyer and order ids plus receiving method and order type to a caller-supplied
 * analytics map. Entries already present under these five keys are overwritten, and all others are
 * kept.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda9(
    private val cartId: String,
    private val buyerId: String,
    private val orderId: String,
    private val receivingMethod: String,
    private val orderType: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf(
            "cart_id" to cartId,
            "buyer_id" to buyerId,
            "order_id" to orderId,
            "receiving_method" to receivingMethod,
            "order_type" to orderType
        ))
    }
}
