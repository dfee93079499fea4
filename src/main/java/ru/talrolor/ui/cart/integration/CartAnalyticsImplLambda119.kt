/*
 * Writes an error message with the order id, buyer id and order type into a parameter map, each
 * under a fixed key.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda119(
    private val errorMessage: String,
    private val orderId: String,
    private val buyerId: String,
    private val orderType: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // Keys already present in the map take these new values, and all other entries stay
        // unchanged.
        map.putAll(
            mapOf(
                "error_message" to errorMessage,
                "order_id" to orderId,
                "buyer_id" to buyerId,
                "order_type" to orderType,
            ),
        )
    }
}
