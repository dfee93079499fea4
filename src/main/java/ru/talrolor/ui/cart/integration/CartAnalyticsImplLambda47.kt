/*
 * Records an order id and a reason for resetting early acceptance in an analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.ResetCanAcceptEarlyReasonType

import java.util.HashMap

class CartAnalyticsImplLambda47(private val orderId: String?, private val type: ResetCanAcceptEarlyReasonType) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // The reason is picked by the constant's position in ResetCanAcceptEarlyReasonType
        val reason = when (type.ordinal) {
            // For example, the constant at position 1 gives "change_interval_purchase". A fourth
            // constant would reach the else branch and throw before the map is changed, because
            // the reason is resolved before putAll runs.
            0 -> "change_interval_checkout"
            1 -> "change_interval_purchase"
            2 -> "change_interval_edit"
            else -> throw NoWhenBranchMatchedException()
        }
        map.putAll(mapOf("order_id" to orderId, "reason" to reason))
    }
}
