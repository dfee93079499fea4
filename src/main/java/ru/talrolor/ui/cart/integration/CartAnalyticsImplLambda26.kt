/*
 * Stores the captured Boolean under result and sets source to the fixed value after_order.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda26(private val result: Boolean) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("result" to result, "source" to "after_order"))
    }
}
