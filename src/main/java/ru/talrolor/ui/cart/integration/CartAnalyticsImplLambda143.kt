/*
 * Merges the parameters built by CartAnalyticsImpl.emailReceiptAnalyticsParams into the caller's
 * map, then adds the reason and unvalidValue.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

class CartAnalyticsImplLambda143(
    impl: CartAnalyticsImpl,
    private val cartId: String,
    private val buyerId: String?,
    private val receivingMethod: String?,
    private val source: CartAnalyticsSource,
    private val reason: String,
    private val unvalidValue: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        args += CartAnalyticsImpl.emailReceiptAnalyticsParams(
            source,
            cartId,
            buyerId,
            receivingMethod,
            "",
        )
        // These puts come after the merge, so they win if the merged params already hold reason or
        // unvalid_value.
        args += "reason" to reason
        args += "unvalid_value" to unvalidValue
    }
}
