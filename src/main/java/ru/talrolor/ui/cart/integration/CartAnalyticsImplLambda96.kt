/*
 * Adds a source name, the SBP recurrent-link flag as a Boolean, and cart, buyer and
 * receiving-method values to a caller-supplied analytics map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda96(
    private val source: CartAnalyticsSource,
    private val linkSbpRecurrent: Boolean,
    private val cartId: String,
    private val buyerId: String,
    private val receivingMethod: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // HashMap keys are case-sensitive, so anything reading this entry must use the exact
        // mixed-case spelling link_Sbp_Recurrent.
        p1.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "link_Sbp_Recurrent" to linkSbpRecurrent,
                "cart_id" to cartId,
                "buyer_id" to buyerId,
                "receiving_method" to receivingMethod
            )
        )
    }
}
