/*
 * Puts source and the optional QR availability flag into a parameter map, overwriting any existing
 * entries.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda15(
    private val source: String,
    private val qrAvailable: Boolean?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs["source"] = source
        varargs["qr_available"] = qrAvailable
    }
}
