/*
 * Stores the QR availability flag under qr_available as the string "true" or "false".
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda154(
    private val qrAvailable: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(listOf("qr_available" to qrAvailable.toString()).toMap())
    }
}
