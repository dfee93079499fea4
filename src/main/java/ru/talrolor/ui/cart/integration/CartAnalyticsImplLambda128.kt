/*
 * Writes the cart id, buyer id and receiving method into a parameter map with three separate
 * assignments, each overwriting any earlier value.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda128(
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map["cart_id"] = cartId
        map["buyer_id"] = buyerId
        map["receiving_method"] = receivingMethod
    }
}
