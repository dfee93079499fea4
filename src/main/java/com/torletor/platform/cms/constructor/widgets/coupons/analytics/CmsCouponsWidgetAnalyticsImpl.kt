/*
 * Turns each coupon widget event into one call to the injected CoreAnalytics.logEvent, with a
 * fixed event name and key/value parameters added inside its lambda. Enum arguments such as
 * CouponsSource and PromoType go through toAnalyticsNaming before being sent, while ids, titles,
 * positions and error fields pass through unchanged. The only shared state is the analytics
 * instance, so the methods need no particular call order.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.coupons.CouponsSource
import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.toAnalyticsNaming
import com.torletor.platform.entity.coupons.CouponType

/**
 * Реализация CMS-аналитики купонов.
 *
 * @param analytics  [CoreAnalytics] для отправки событий.
 */
public class CmsCouponsWidgetAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : CmsCouponsWidgetAnalytics {

    /**
     * Reports the "all coupons" tap as coupons_all_pressed, carrying only the converted source.
     */
    override fun couponsList(source: CouponsSource) {
        analytics.logEvent("coupons_all_pressed") {
            putAll(mapOf("source" to source.toAnalyticsNaming()))
        }
    }

    override fun couponPressed(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        type: PromoType,
    ) {
        // promo_position is passed as an Int, not a String, so the parameter map holds mixed value
        // types.
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to promoPosition,
                    "promo_type" to type.toAnalyticsNaming(),
                )
            )
        }
    }

    /**
     * Sends the same five keys as couponPressed and differs only in the event name, so a key
     * change in one should be mirrored in the other.
     */
    override fun couponShown(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        type: PromoType,
    ) {
        analytics.logEvent("coupon_shown") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to promoPosition,
                    "promo_type" to type.toAnalyticsNaming(),
                )
            )
        }
    }

    /**
     * There is no type argument here: promo_type is fixed to PromoType.COUPON, and the same holds
     * for the success and error events below.
     */
    override fun couponActivate(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
    ) {
        analytics.logEvent("coupon_activate") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to promoPosition,
                    "promo_type" to PromoType.COUPON.toAnalyticsNaming(),
                )
            )
        }
    }

    override fun couponActivationSuccess(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
    ) {
        analytics.logEvent("coupon_activate_success") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to promoPosition,
                    "promo_type" to PromoType.COUPON.toAnalyticsNaming(),
                )
            )
        }
    }

    /**
     * The parameters are declared as errorText before statusCode, and the map uses the same names.
     * Callers passing positional arguments must follow the declared order, or the two values end
     * up under each other's keys.
     */
    override fun couponActivationFailed(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        errorText: String,
        statusCode: String,
    ) {
        analytics.logEvent("coupon_activate_error") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to promoPosition,
                    "promo_type" to PromoType.COUPON.toAnalyticsNaming(),
                    "status_code" to statusCode,
                    "error_text" to errorText,
                )
            )
        }
    }

    override fun couponChipPressed(source: CouponsSource, type: CouponType) {
        // Picks the event name by the runtime subtype of type. For example,
        // CouponType.ScratchCards gives scratch_card_tab_pressed.
        val pressEvent = when (type) {
            is CouponType.PromoCodes -> "promo_code_tab_pressed"
            is CouponType.LentaGameOffer -> "game_offer_tab_pressed"
            is CouponType.ScratchCards -> "scratch_card_tab_pressed"
            is CouponType.ReceiptCoupon -> "coupon_tab_pressed"
            // Для остальных типов событие не отправляется.
            else -> return
        }
        // Adds the single source key with put instead of building a map.
        analytics.logEvent(pressEvent) {
            put("source", source.toAnalyticsNaming())
        }
    }

    override fun couponsShown(source: CouponsSource) {
        analytics.logEvent("coupons_shown") {
            putAll(mapOf("source" to source.toAnalyticsNaming()))
        }
    }

    override fun couponsSwipe(source: CouponsSource) {
        analytics.logEvent("coupons_swipe") {
            putAll(mapOf("source" to source.toAnalyticsNaming()))
        }
    }

    /**
     * There is no source argument, so the source sent is always MAIN_PAGE, even when the screen's
     * own source (from couponsSource) would be ZOO or CARD_ONE.
     */
    override fun couponsError(statusCode: String, errorText: String) {
        analytics.logEvent("coupons_error") {
            putAll(
                mapOf(
                    "source" to CouponsSource.MAIN_PAGE.toAnalyticsNaming(),
                    "status_code" to statusCode,
                    "error_text" to errorText,
                )
            )
        }
    }
}
