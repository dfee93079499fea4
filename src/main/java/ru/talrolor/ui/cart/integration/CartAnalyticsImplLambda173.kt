/*
 * Writes cart, buyer and order identifiers plus receiving method and order type into an analytics
 * parameter map, replacing any existing values under those five keys.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda173(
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
