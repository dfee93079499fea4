/*
 * Adds the coupon source, the bottom type, cart id and receiving method to a parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.BottomTypeSource
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda151(
    private val source: CartAnalyticsSource,
    private val bottomType: BottomTypeSource,
    private val cartId: String?,
    private val receivingMethod: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        // The source goes through toAnalyticsNaming and is stored under coupon_source, not under
        // source.
        varargs.putAll(listOf("coupon_source" to toAnalyticsNaming(source), "bottom_type" to when (bottomType) {
            // This when has no else branch, so it must cover every BottomTypeSource constant, and
            // adding a constant needs a new branch here; for example, SWIPE maps to "swipe".
            BottomTypeSource.AGREE -> "agree"
            BottomTypeSource.CLOSE -> "close"
            BottomTypeSource.SWIPE -> "swipe"
        }, "cart_id" to cartId, "receiving_method" to receivingMethod).toMap())
    }
}
