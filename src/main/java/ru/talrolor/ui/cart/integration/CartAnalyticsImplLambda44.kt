/*
 * Puts the single stored id into an analytics parameter map under the cart_id key.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda44(private val orderId: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("cart_id", orderId)
    }
}
