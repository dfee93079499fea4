/*
 * Sets source to the fixed value order_status on an analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda18 : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1["source"] = "order_status"
    }
}
