/*
 * When invoked, writes five error entries into the caller's map, replacing same-named keys.
 */
package ru.talrolor.ui.cart.integration

internal class SourceErrorParams(
    private val source: String,
    private val errorMessage: String?,
    private val errorDescription: String?,
    private val errorType: String,
    private val cartId: String?
) : (HashMap<String, Any?>) -> Unit {
    /**
     * A null message, description or cart id becomes an empty string via ?:, so those three keys
     * never hold null.
     */
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "source" to source,
                "error_message" to (errorMessage ?: ""),
                "error_description" to (errorDescription ?: ""),
                "error_type" to errorType,
                "cart_id" to (cartId ?: "")
            )
        )
    }
}
