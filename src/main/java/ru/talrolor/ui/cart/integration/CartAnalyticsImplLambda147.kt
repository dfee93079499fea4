/*
 * Stores the answer, cart id and order id in a parameter map, and writes a null answer or order id
 * as a null entry.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda147(
    private val answer: String?,
    private val cartId: String,
    private val orderId: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(listOf("answer" to answer, "cart_id" to cartId, "order_id" to orderId).toMap())
    }
}
