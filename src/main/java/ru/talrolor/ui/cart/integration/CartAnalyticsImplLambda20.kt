/*
 * Puts the fixed value coming_soon under name, overwriting any existing name entry.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda20 : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1["name"] = "coming_soon"
    }
}
