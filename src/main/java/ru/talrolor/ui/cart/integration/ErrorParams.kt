/*
 * When invoked, writes seven error and cart entries into the caller's map, replacing same-named
 * keys.
 */
package ru.talrolor.ui.cart.integration

import com.lansatec.core.log.ErrorType

internal class ErrorParams(
    private val errorMessage: String,
    private val errorDescription: String,
    private val receivingMethod: String,
    private val cartId: String,
    private val buyerId: String,
    private val source: String,
    private val errorType: ErrorType?
) : (HashMap<String, Any?>) -> Unit {
    /**
     * error_type holds the value property of the ErrorType, or null when errorType is null. The
     * key is still written in that case, so readers find it present with a null value.
     */
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "error_message" to errorMessage,
                "error_description" to errorDescription,
                "receiving_method" to receivingMethod,
                "cart_id" to cartId,
                "buyer_id" to buyerId,
                "source" to source,
                "error_type" to errorType?.value
            )
        )
    }
}
