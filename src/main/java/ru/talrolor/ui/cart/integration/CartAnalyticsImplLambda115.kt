/*
 * Puts a plain source string and an enabled flag into a parameter map, replacing any earlier
 * values under those keys.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda115(
    private val source: String,
    private val enabled: Boolean,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
        params["enabled"] = enabled
    }
}
