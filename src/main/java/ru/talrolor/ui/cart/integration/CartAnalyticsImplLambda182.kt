/*
 * Writes the same five keys as CartAnalyticsImplLambda173 (cart_id, buyer_id, order_id,
 * receiving_method and order_type) into an analytics parameter map, each taken unchanged from the
 * constructor.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda182(
    private val cartId: String,
    private val buyerId: String,
    private val orderId: String,
    private val receivingMethod: String,
    private val orderType: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.putAll(
            mapOf(
                "cart_id" to cartId,
                "buyer_id" to buyerId,
                "order_id" to orderId,
                "receiving_method" to receivingMethod,
                "order_type" to orderType,
            ),
        )
    }
}
