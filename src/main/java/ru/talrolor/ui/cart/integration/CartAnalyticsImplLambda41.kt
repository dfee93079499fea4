/*
 * Adds the order id, state and status, plus both QR flags, to an analytics parameter map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class CartAnalyticsImplLambda41(private val orderId: String?, private val orderState: String?, private val orderStatus: String?, private val orderType: String?, private val qrShown: Boolean, private val qrAvailable: Boolean) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(mapOf("order_id" to orderId,
                    "qr_shown" to qrShown,
                    "order_state" to orderState,
                    "order_status" to orderStatus,
                    "qr_available" to qrAvailable))
        // Unlike the other fields, order_type is added only when it is known, so a null type
        // leaves any existing order_type entry untouched.
        if (orderType != null) {
            map.put("order_type", orderType)
        }
    }
}
