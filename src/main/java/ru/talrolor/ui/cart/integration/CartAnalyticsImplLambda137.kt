/*
 * Fills a caller-supplied analytics map with details of a payment binding error. The payment
 * method is fixed to the card naming and the error type to the service naming. Order id, status,
 * message, description and error source come from the constructor.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.entity.order.OrderStatusCode

class CartAnalyticsImplLambda137(
    private val orderId: String?,
    private val code: OrderStatusCode?,
    private val errorMessage: String?,
    private val errorDescription: String?,
    private val source: PaymentBindingErrorSource
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args += mapOf(
            "payment_method" to PaymentTypeAnalytic.CARD.toAnalyticsNaming(),
            "order_id" to orderId,
            "order_status" to code?.name?.lowercase(),
            "error_message" to errorMessage,
            "error_description" to errorDescription,
            "error_source" to source.toAnalyticsNaming(),
            "error_type" to PaymentBindingErrorType.SERVICE.toAnalyticsNaming(),
        )
    }
}
