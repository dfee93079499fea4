/*
 * Puts the single order_id key into an analytics parameter map, replacing any earlier value.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda104(val orderId: String) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        map["order_id"] = orderId
    }
}
