/*
 * Puts the cart id, buyer id and receiving method into a caller-supplied analytics parameter map,
 * one put at a time, replacing earlier values.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda132(
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(args: HashMap<String, Any?>) {
        args.put("cart_id", cartId)
        args.put("buyer_id", buyerId)
        args.put("receiving_method", receivingMethod)
    }
}
