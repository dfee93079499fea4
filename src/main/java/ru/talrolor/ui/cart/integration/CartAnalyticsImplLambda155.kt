/*
 * Records auth and success flags, optional error text and an optional status code into a parameter
 * map, with source always set to the literal "view_cart".
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda155(
    private val textError: String?,
    private val statusCode: String?,
    private val auth: Boolean,
    private val success: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        varargs.putAll(listOf("auth" to auth, "success" to success, "text_error" to textError, "status_code" to statusCode, "source" to "view_cart").toMap())
    }
}
