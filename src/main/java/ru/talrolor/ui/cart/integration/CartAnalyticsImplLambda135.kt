/*
 * Copies six order values, including the answer and order type, into a caller-supplied analytics
 * parameter map, overwriting existing keys.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda135(
    private val orderId: String,
    private val buyerId: String,
    private val cartId: String,
    private val receivingMethod: String,
    private val answer: String,
    private val orderType: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        // All six values are declared non-null strings, so every key gets a value.
        args += mapOf(
            "order_id" to orderId,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "receiving_method" to receivingMethod,
            "answer" to answer,
            "order_type" to orderType,
        )
    }
}
