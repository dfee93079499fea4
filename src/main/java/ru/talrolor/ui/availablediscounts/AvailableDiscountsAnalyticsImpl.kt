/*
 * Turns discount and coupon user actions into named analytics events. Each method calls
 * CoreAnalytics.logEvent with an event name and a builder block that puts key/value parameters.
 * The methods keep no state beyond the injected analytics instance, so they can be called in any
 * order.
 */
package ru.talrolor.ui.availablediscounts

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.analytics.toAnalyticsNaming

class AvailableDiscountsAnalyticsImpl(
    private val analytics: CoreAnalytics
) : AvailableDiscountsAnalytics {

    override fun newUserOfferShow(source: AvailableDiscountsSource, show: Boolean) {
        analytics.logEvent("new_user_offer_show") {
            put(
                "source", when (source) {
                    AvailableDiscountsSource.CATALOG -> "view_catalog"
                    AvailableDiscountsSource.CART -> "view_cart"
                    AvailableDiscountsSource.NONE -> "none"
                }
            )
            put("show", show)
        }
    }

    override fun promoListButtonCrossingPressed(source: ShowAvailableDiscountsSource) {
        analytics.logEvent("promo_list_button_crossing_pressed") {
            // ShowAvailableDiscountsSource values are converted by toAnalyticsNaming, as are the
            // source parameters of the later events.
            put("button_type", source.toAnalyticsNaming())
        }
    }

    override fun applyCoupon(
        couponCode: String?,
        textError: String?,
        statusCode: String?
    ) {
        analytics.logEvent("apply_coupon") {
            // All three arguments are nullable and are passed to put unchanged, so a failed apply
            // can report an error text and a status while the code is null.
            put("coupon_code", couponCode)
            put("text_error", textError)
            put("status_code", statusCode)
        }
    }

    override fun newUsersOfferPressed(source: ShowAvailableDiscountsSource, auth: Boolean) {
        analytics.logEvent("newusers_offer_pressed") {
            put("source", source.toAnalyticsNaming())
            put("auth", auth)
        }
    }

    override fun requestCoupon(
        source: ShowAvailableDiscountsSource,
        status: String,
        cartId: String,
        errorType: String,
        receivingMethod: String,
        buyerId: String
    ) {
        analytics.logEvent("request_coupon") {
            // This event uses the key coupon_source, while newusers_offer_pressed and
            // discount_show use source.
            put("coupon_source", source.toAnalyticsNaming())
            put("status", status)
            put("cart_id", cartId)
            // The apply type reported here is always the fixed second apply type
            put(
                "apply_type",
                when (val type = ApplyType.BY_USER) {
                    ApplyType.AUTOFILL -> "autofill"
                    ApplyType.BY_USER -> "by_user"
                    // AUTO and SELF send the enum's own analyticsNaming instead of a literal
                    // string.
                    ApplyType.AUTO, ApplyType.SELF -> type.analyticsNaming
                }
            )
            put("error_type", errorType)
            put("receiving_method", receivingMethod)
            put("buyer_id", buyerId)
        }
    }

    override fun viewPromoList(promoList: List<String>) {
        analytics.logEvent("view_promo_list") {
            // The whole list goes into a single parameter, so one event is logged per call rather
            // than one per promo.
            put("promo_list", promoList)
        }
    }

    override fun discountShow(source: ShowAvailableDiscountsSource, show: String?, auth: Boolean) {
        analytics.logEvent("discount_show") {
            // The nullable show value is reported under the key show_promo.
            put("show_promo", show)
            put("auth", auth)
            put("source", source.toAnalyticsNaming())
        }
    }
}
