/*
 * Adds order id, order type and a source string to the analytics map, storing the source as given
 * without any conversion.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda29(private val orderId: String, private val source: String, private val orderType: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("order_id" to orderId, "source" to source, "order_type" to orderType))
    }
}
