/*
 * Adds a plain source string and a share id to a caller-supplied analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda139(
    private val source: String,
    private val shareId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args += mapOf(
            "source" to source,
            "share_id" to shareId,
        )
    }
}
