/*
 * Copies every entry of the prebuilt extra map into the given analytics parameter map, overwriting
 * matching keys.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda175(private val extra: LinkedHashMap<String, Any?>) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.putAll(extra)
    }
}
