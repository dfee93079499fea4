/*
 * Sets cart_id in a parameter map, replacing any earlier value stored under that key.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda121(
    private val cartId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["cart_id"] = cartId
    }
}
