/*
 * Adds a payment method, a nullable error message and the service error type naming to a
 * caller-supplied analytics map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda140(
    private val paymentMethod: String,
    private val errorMessage: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args += mapOf(
            "payment_method" to paymentMethod,
            "error_type" to PaymentBindingErrorType.SERVICE.toAnalyticsNaming(),
            "error_message" to errorMessage,
        )
    }
}
