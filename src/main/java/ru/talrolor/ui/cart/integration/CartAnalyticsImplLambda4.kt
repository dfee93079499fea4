/*
 * Builds the parameters of a cart error event: message, description, receiving method, cart and
 * buyer ids, a fixed "cart" source, and the error type.
 */
package ru.talrolor.ui.cart.integration

import com.lansatec.core.log.ErrorType

import java.util.HashMap

class CartAnalyticsImplLambda4(private val message: String?, private val description: String?, private val receivingMethod: String?, private val cartId: String?, private val buyerId: String?, private val errorType: ErrorType?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // Only the value of errorType is stored, which gives a null entry when no type is
        // supplied.
        map.putAll(mapOf("message" to message,
                    "description" to description,
                    "receiving_method" to receivingMethod,
                    "cart_id" to cartId,
                    "buyer_id" to buyerId,
                    "source" to "cart", "error_type" to errorType?.value))
    }
}
