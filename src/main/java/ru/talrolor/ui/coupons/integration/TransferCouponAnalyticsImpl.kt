/*
 * Turns each coupon-transfer analytics callback into a named event on the injected CoreAnalytics,
 * adding string parameters inside the logEvent builder block when the callback carries data. Each
 * method is an expression body, so it returns whatever logEvent returns. The telephone sent, error
 * and success callbacks emit the same event names and parameters as their give-coupon-code
 * counterparts.
 */
package ru.talrolor.ui.coupons.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics

class TransferCouponAnalyticsImpl(val analytics: CoreAnalytics) : TransferCouponAnalytics {

    override fun giveCouponCodeSent() =
        analytics.logEvent("give_coupon_code_sent")

    /**
     * Parameters are added with += on the builder receiver, and statusCode and errorText are
     * forwarded as given, with no check for empty text.
     */
    override fun giveCouponCodeSentError(statusCode: String, errorText: String) =
        analytics.logEvent("give_coupon_code_sent_error") {
            this += "status_code" to statusCode
            this += "error_text" to errorText
        }

    override fun giveCouponCodeSentSuccess() =
        analytics.logEvent("give_coupon_code_sent_success")

    override fun giveCouponCodeVerify() =
        analytics.logEvent("give_coupon_code_verify")

    override fun giveCouponCodeVerifyError(statusCode: String, errorText: String) =
        analytics.logEvent("give_coupon_code_verify_error") {
            this += "status_code" to statusCode
            this += "error_text" to errorText
        }

    override fun giveCouponCodeVerifySuccess() =
        analytics.logEvent("give_coupon_code_verify_success")

    /**
     * promo_type is fixed to SCRATCH_CARD whatever the promo, so callers cannot report another
     * type through this event.
     */
    override fun giveCouponSuccessShow(promoId: String, promoTitle: String) =
        analytics.logEvent("give_coupon_success_shown") {
            this += "promo_id" to promoId
            this += "promo_title" to promoTitle
            this += "promo_type" to SCRATCH_CARD
        }

    override fun goToContacts() =
        analytics.logEvent("give_coupon_contacts_pressed")

    /**
     * Unlike the telephone screen event, this one sends no promo_type.
     */
    override fun inputCodeScreenShow(id: String, title: String) =
        analytics.logEvent("view_give_coupon_code") {
            this += "promo_id" to id
            this += "promo_title" to title
        }

    /**
     * Shares its event name with giveCouponCodeSent, so the two cannot be told apart by name.
     */
    override fun telephoneCodeSent() =
        analytics.logEvent("give_coupon_code_sent")

    override fun telephoneCodeSentError(statusCode: String, errorText: String) =
        analytics.logEvent("give_coupon_code_sent_error") {
            this += "status_code" to statusCode
            this += "error_text" to errorText
        }

    override fun telephoneCodeSentSuccess() =
        analytics.logEvent("give_coupon_code_sent_success")

    override fun telephoneContactInserted() =
        analytics.logEvent("give_coupon_contact_inserted")

    override fun telephoneScreenShow(promoId: String, promoTitle: String) =
        analytics.logEvent("view_give_coupon_telephone") {
            this += "promo_id" to promoId
            this += "promo_title" to promoTitle
            this += "promo_type" to SCRATCH_CARD
        }

    private companion object {
        private const val SCRATCH_CARD = "scratch_card"
    }
}
