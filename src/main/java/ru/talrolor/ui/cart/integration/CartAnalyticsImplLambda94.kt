/*
 * Sets order_id in a caller-supplied analytics map, replacing any previous value.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda94(private val orderId: String) :
    Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1["order_id"] = orderId
    }
}
