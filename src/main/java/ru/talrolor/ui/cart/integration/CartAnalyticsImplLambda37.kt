/*
 * Writes eight checkout attributes into an analytics parameter map in one putAll call, including
 * whether the payment method and the address are blocked.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.PaymentMethodBlockReason

import java.util.HashMap

class CartAnalyticsImplLambda37(private val orderId: String?, private val buyerId: String?, private val cartId: String?, private val receivingMethod: String?, private val orderType: String?, private val paymentMethodBlocked: Boolean?, private val addressBlocked: Boolean?, private val paymentMethodBlockReason: PaymentMethodBlockReason?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // Only the value property of the block reason is stored, so a null reason becomes a null
        // entry rather than an exception. The two Boolean flags are stored as they are, null
        // included.
        map.putAll(mapOf("order_id" to orderId,
                    "buyer_id" to buyerId,
                    "cart_id" to cartId,
                    "receiving_method" to receivingMethod,
                    "order_type" to orderType,
                    "payment_method_blocked" to paymentMethodBlocked,
                    "address_blocked" to addressBlocked, "payment_method_block_reason" to paymentMethodBlockReason?.value))
    }
}
