/*
 * Puts the cart id under cart_id, overwriting any existing entry with that key in the map.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda124(
    private val cartId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["cart_id"] = cartId
    }
}
