/*
 * Copies five order identifiers and attributes from the constructor into an analytics parameter
 * map, overwriting keys already present.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda103(
    val orderId: String,
    val buyerId: String,
    val cartId: String,
    val receivingMethod: String,
    val orderType: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // No conversion is applied; each string goes in as given.
        map.putAll(
            mapOf(
                "order_id" to orderId,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "receiving_method" to receivingMethod,
                "order_type" to orderType,
            )
        )
    }
}
