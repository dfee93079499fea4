/*
 * Puts the captured cart id into the analytics map under cart_id, replacing any existing value.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda22(private val cartId: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1["cart_id"] = cartId
    }
}
