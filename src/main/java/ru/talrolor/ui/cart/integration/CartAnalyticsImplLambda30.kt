/*
 * Writes order id, a caller-supplied source string and order type into the analytics map,
 * replacing existing values under those keys.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda30(private val orderId: String, private val source: String, private val orderType: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("order_id" to orderId, "source" to source, "order_type" to orderType))
    }
}
