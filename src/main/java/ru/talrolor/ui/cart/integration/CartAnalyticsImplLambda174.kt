/*
 * Sets cart_id, buyer_id and receiving_method on an analytics parameter map one at a time,
 * overwriting earlier values for those keys.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda174(
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1["cart_id"] = cartId
        p1["buyer_id"] = buyerId
        p1["receiving_method"] = receivingMethod
    }
}
