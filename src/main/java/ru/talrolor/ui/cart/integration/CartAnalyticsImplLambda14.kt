/*
 * Records an error's message, description, receiving method, cart id, buyer id and order id into a
 * caller-supplied analytics map; a null order id is stored as a null entry.
 */
package ru.talrolor.ui.cart.integration

import com.lansatec.core.log.ErrorType

class CartAnalyticsImplLambda14(
    private val errorMessage: String,
    private val errorDescription: String,
    private val receivingMethod: String,
    private val cartId: String,
    private val buyerId: String,
    private val orderId: String?,
    private val type: ErrorType?,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(args: HashMap<String, Any?>) {
        args.putAll(
            mapOf(
                "error_message" to errorMessage,
                "error_description" to errorDescription,
                "receiving_method" to receivingMethod,
                "cart_id" to cartId,
                "buyer_id" to buyerId,
                "order_id" to orderId,
                "error_type" to (type?.value ?: ""),
            ),
        )
    }
}
