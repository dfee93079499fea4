/*
 * Turns user actions on the coupons screen into named analytics events, each sent through the
 * injected CoreAnalytics with a map of parameters. Tab clicks send only a "source" key, while
 * clicks on individual offers share one "coupon_pressed" event and are told apart by "promo_type".
 * Activation and error methods add status and error text to the same parameter set. The class
 * keeps no state of its own, so its methods can be called in any order.
 */
package ru.talrolor.ui.coupons.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.coupons.allcoupons.AllCouponsDataSourceAnalytics
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics

/**
 * Every event built here carries "source" set to "coupons", except onShowScreen, where "source"
 * comes from its argument.
 */
class AllCouponsAnalyticsImpl(
    private val analytics: CoreAnalytics
) : AllCouponsAnalytics {

    /**
     * The parameter is also named analytics and hides the constructor field, so the field must be
     * reached as this.analytics. The source value is the argument's name in lower case.
     */
    override fun onShowScreen(analytics: AllCouponsDataSourceAnalytics) {
        this.analytics.logEvent("view_coupons") {
            // Lowercasing makes the value case-insensitive, so a name of "PUSH" would be logged as
            // "push".
            putAll(mapOf("source" to analytics.name.lowercase()))
        }
    }

    override fun onCouponTabClick() {
        analytics.logEvent("coupon_tab_pressed") { putAll(mapOf("source" to "coupons")) }
    }

    /**
     * A null offerId or offerName is logged as an empty string rather than omitted, so the keys
     * are present on every coupon_pressed event; index goes in unchanged as an Int position.
     */
    override fun onReceiptCouponDetailsClick(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "promo_id" to (offerId ?: ""),
                    "promo_title" to (offerName ?: ""),
                    "promo_position" to index,
                    "promo_type" to "coupon",
                    "source" to "coupons"
                )
            )
        }
    }

    override fun onGameOfferTabClick() {
        analytics.logEvent("game_offer_tab_pressed") { putAll(mapOf("source" to "coupons")) }
    }

    /**
     * Same event and keys as a receipt coupon click; only "promo_type" differs, here "game_offer".
     */
    override fun onGameOfferClick(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "promo_id" to (offerId ?: ""),
                    "promo_title" to (offerName ?: ""),
                    "promo_position" to index,
                    "promo_type" to "game_offer",
                    "source" to "coupons"
                )
            )
        }
    }

    override fun onPromoCodesTabClick() {
        analytics.logEvent("promo_code_tab_pressed") { putAll(mapOf("source" to "coupons")) }
    }

    /**
     * Promo code clicks are logged with "promo_type" set to "partner_discount", not a value
     * derived from the method name.
     */
    override fun onPromoCodeDetailsClick(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "promo_id" to (offerId ?: ""),
                    "promo_title" to (offerName ?: ""),
                    "promo_position" to index,
                    "promo_type" to "partner_discount",
                    "source" to "coupons"
                )
            )
        }
    }

    override fun onScratchCardTabClick() {
        analytics.logEvent("scratch_card_tab_pressed") { putAll(mapOf("source" to "coupons")) }
    }

    /**
     * Same event and keys again, this time with "promo_type" set to "scratch_card".
     */
    override fun onScratchCardDetailsClick(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "promo_id" to (offerId ?: ""),
                    "promo_title" to (offerName ?: ""),
                    "promo_position" to index,
                    "promo_type" to "scratch_card",
                    "source" to "coupons"
                )
            )
        }
    }

    /**
     * Same event and keys again, this time with "promo_type" set to "birthday_coupon".
     */
    override fun onBirthdayCouponDetailsClick(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "promo_id" to (offerId ?: ""),
                    "promo_title" to (offerName ?: ""),
                    "promo_position" to index,
                    "promo_type" to "birthday_coupon",
                    "source" to "coupons"
                )
            )
        }
    }

    /**
     * Logged as "coupon_shown" with "promo_type" taken from the caller, so a null offerType is
     * placed in the map as null.
     */
    override fun onCouponScrolled(index: Int, offerId: String, offerName: String, offerType: String?) {
        analytics.logEvent("coupon_shown") {
            putAll(
                mapOf(
                    "promo_id" to offerId,
                    "promo_title" to offerName,
                    "promo_position" to index,
                    "promo_type" to offerType,
                    "source" to "coupons"
                )
            )
        }
    }

    /**
     * Unlike the click events, the id and name go into the map as given, with no empty-string
     * default.
     */
    override fun couponActivateClick(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_activate") {
            putAll(
                mapOf(
                    "promo_id" to offerId,
                    "promo_title" to offerName,
                    "promo_position" to index,
                    "promo_type" to "coupon",
                    "source" to "coupons"
                )
            )
        }
    }

    override fun couponActivateSuccess(index: Int, offerId: String?, offerName: String?) {
        analytics.logEvent("coupon_activate_success") {
            putAll(
                mapOf(
                    "promo_id" to offerId,
                    "promo_title" to offerName,
                    "promo_position" to index,
                    "promo_type" to "coupon",
                    "source" to "coupons"
                )
            )
        }
    }

    /**
     * Carries the same promo keys as the activation click, plus the status code and error text
     * passed in by the caller.
     */
    override fun couponActivateError(index: Int, offerId: String?, offerName: String?, statusCode: String, errorText: String) {
        analytics.logEvent("coupon_activate_error") {
            putAll(
                mapOf(
                    "promo_id" to offerId,
                    "promo_title" to offerName,
                    "promo_position" to index,
                    "promo_type" to "coupon",
                    "status_code" to statusCode,
                    "error_text" to errorText,
                    "source" to "coupons"
                )
            )
        }
    }

    /**
     * A screen-level failure with no promo fields, only the status code, the error text and the
     * source.
     */
    override fun couponsError(statusCode: String, errorText: String) {
        analytics.logEvent("coupons_error") {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to errorText,
                    "source" to "coupons"
                )
            )
        }
    }

}
