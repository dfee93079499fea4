/*
 * Reports a coupon or promocode outcome by adding eight entries to a caller-supplied analytics
 * map: the coupon source name, a string apply type, and the status, error, id and promocode values
 * as given.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda98(
    private val source: CartAnalyticsSource,
    private val status: String,
    private val cartId: String,
    private val type: ApplyType,
    private val errorType: String,
    private val receivingMethod: String,
    private val buyerId: String,
    private val statusAboutPromocode: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // AUTOFILL and BY_USER map to fixed strings, while AUTO and SELF use the constant's own
        // analyticsNaming. Because this when expression has no else, adding an ApplyType constant
        // requires a new branch here.
        val applyType = when (type) {
            ApplyType.AUTOFILL -> "autofill"
            ApplyType.BY_USER -> "by_user"
            ApplyType.AUTO, ApplyType.SELF -> type.analyticsNaming
        }

        p1.putAll(
            mapOf(
                "coupon_source" to toAnalyticsNaming(source),
                "status" to status,
                "cart_id" to cartId,
                "apply_type" to applyType,
                "error_type" to errorType,
                "receiving_method" to receivingMethod,
                "buyer_id" to buyerId,
                "status_about_promocode" to statusAboutPromocode
            )
        )
    }
}
