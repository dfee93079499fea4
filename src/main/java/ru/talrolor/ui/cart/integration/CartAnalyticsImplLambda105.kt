/*
 * Adds six order and payment keys to an analytics parameter map in one putAll, storing each
 * constructor string unchanged.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda105(
    val orderId: String,
    val buyerId: String,
    val cartId: String,
    val receivingMethod: String,
    val orderType: String,
    val startPaymentMethod: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // Shares its first five keys with CartAnalyticsImplLambda103 and adds
        // start_payment_method.
        map.putAll(
            mapOf(
                "order_id" to orderId,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "receiving_method" to receivingMethod,
                "order_type" to orderType,
                "start_payment_method" to startPaymentMethod,
            )
        )
    }
}
