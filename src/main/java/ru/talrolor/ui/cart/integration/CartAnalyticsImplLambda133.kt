/*
 * Adds only the cart id to a caller-supplied analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda133(
    private val cartId: String,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(args: HashMap<String, Any?>) {
        args += "cart_id" to cartId
    }
}
