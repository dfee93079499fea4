/*
 * When invoked, stores the order id under "order_id", replacing any earlier value.
 */
package ru.talrolor.ui.cart.integration

internal class OrderIdParams(
    private val orderId: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
    }
}
