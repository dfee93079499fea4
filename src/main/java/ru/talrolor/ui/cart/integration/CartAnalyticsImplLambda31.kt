/*
 * Sets order_id and the Boolean place_cnc_shown flag in the map, replacing any earlier values
 * under those keys.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda31(private val orderId: String, private val placeCncShown: Boolean) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1["order_id"] = orderId
        p1["place_cnc_shown"] = placeCncShown
    }
}
