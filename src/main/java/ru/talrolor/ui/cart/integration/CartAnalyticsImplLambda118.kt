/*
 * Copies five string values (cart id, buyer id, order id, receiving method and order type) into a
 * parameter map in one putAll call.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda118(
    private val cartId: String,
    private val buyerId: String,
    private val orderId: String,
    private val receivingMethod: String,
    private val orderType: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // putAll replaces any value already stored under one of these five keys and leaves all
        // other entries alone.
        map.putAll(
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
