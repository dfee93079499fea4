/*
 * Adds source, optional order id and order type to a parameter map, and stores a null order id as
 * a null entry.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda157(
    private val source: String,
    private val orderId: String?,
    private val orderType: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(listOf("source" to source, "order_id" to orderId, "order_type" to orderType).toMap())
    }
}
