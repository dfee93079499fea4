/*
 * Implements LentaPayAnalytics by exposing one anonymous object per screen area, each turning UI
 * callbacks into named events on one shared CoreAnalytics instance. Events go out in two ways:
 * trackEvent with a CoreEvent whose trailing block fills parameters through its receiver, or
 * logEvent with a name and, optionally, one of this package's builder classes that fill a
 * HashMap<String, Any?>. Parameter sets come from commonParams, applyErrorData or literal maps.
 * The cart cache is read only by the cart_id builders, which receive this instance and call
 * cartCache themselves.
 */
package ru.talrolor.ui.lentapay.integration

import com.lorsatro.core.CoreAnalytics
import com.lorsatro.core.CoreEvent
import com.torletor.platform.cart.CartCache
import com.torletor.platform.lentapay.analytics.AccountEditAnalytics
import com.torletor.platform.lentapay.analytics.ApprovementAnalytics
import com.torletor.platform.lentapay.analytics.ChooseBankAnalytics
import com.torletor.platform.lentapay.analytics.ConfirmPaymentAnalytics
import com.torletor.platform.lentapay.analytics.FeedbackAnalytics
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.analytics.PaymentResultAnalytics
import com.torletor.platform.lentapay.analytics.PaymentTypesAnalytics
import com.torletor.platform.lentapay.analytics.RateAnalytics
import com.torletor.platform.lentapay.analytics.SubscriptionEditListAnalytics
import com.torletor.platform.lentapay.entity.SubscriptionsList
import java.math.BigDecimal

/**
 * Both dependencies are fixed at construction. Every nested object reaches the same analytics
 * instance, either through the outer property or through its own override that returns it.
 */
internal class LentaPayAnalyticsImpl(
    override val analytics: CoreAnalytics,
    val cartCache: CartCache
) : LentaPayAnalytics {

    /**
     * Events for the payment-type screens and subscription changes. The confirm-payment success
     * and error calls here emit the same event names as successEvent and errorEvent in
     * approvementAnalytics below, with confirmPayment carried in both.
     */
    override val paymentTypesAnalytics: PaymentTypesAnalytics =
        object : PaymentTypesAnalytics {
            override fun changeSubscription() {
                // Sent as a bare CoreEvent with no parameters.
                analytics.trackEvent(CoreEvent("app_lentaPay_change"))
            }

            override fun logChangePayConfirmError(errorText: String?) {
                // Only errorText is sent, because PaymentTypesLambda4 gives applyErrorData a null
                // status code and a null base map.
                analytics.logEvent("app_lentaPay_change_error", PaymentTypesLambda4(errorText))
            }

            override fun logChangeSuccess() {
                // Passing the outer instance instead of a cart means the cart id is looked up in
                // cartCache when the builder runs. It falls back to an empty string when there is
                // no cart or no id.
                analytics.logEvent("app_lentaPay_change_success", PaymentTypesLambda0(this@LentaPayAnalyticsImpl))
            }

            override fun changePaymentConfirm(confirmPayment: Boolean) {
                // confirmPayment is logged as a Boolean value, not as a string.
                analytics.logEvent("app_lentaPay_changePayConfirm", PaymentTypesLambda5(confirmPayment))
            }

            override fun changePaymentConfirmError(statusCode: String?, errorText: String?, confirmPayment: Boolean) {
                // The arguments keep their order: statusCode, then errorText, then confirmPayment,
                // which seeds the base map given to applyErrorData.
                analytics.logEvent(
                    "app_lentaPay_changePayConfirm_error",
                    PaymentTypesLambda7(statusCode, errorText, confirmPayment)
                )
            }

            override fun changePaymentConfirmSuccess(confirmPayment: Boolean) {
                analytics.logEvent("app_lentaPay_changePayConfirm_success", PaymentTypesLambda6(confirmPayment))
            }

            override fun sendAddClick() {
                // Performs the same cart_id lookup as logChangeSuccess, through a separate class
                // with an identical body.
                analytics.logEvent("app_lentaPay_add", PaymentTypesLambda1(this@LentaPayAnalyticsImpl))
            }

            override fun onLentaPayStatus(subscriptions: List<SubscriptionsList.Subscription>) {
                // Each flag is found with its own firstOrNull scan, so it only records whether at
                // least one subscription matches. An empty list gives an empty subscriptionList
                // string and four false flags. Example: a single Activated subscription with a
                // null bankId and a null bankPayload gives activatedSubscription and
                // needToLinkBankSubscription "true", and the other two flags "false".
                analytics.logEvent(
                    "app_lentaPay_status",
                    PaymentTypesLambda3(
                        subscriptions.joinToString { it.status.name },
                        subscriptions.firstOrNull { it.status == SubscriptionsList.Subscription.Status.Activated },
                        subscriptions.firstOrNull { it.status == SubscriptionsList.Subscription.Status.Deactivated },
                        subscriptions.firstOrNull { it.bankPayload != null },
                        subscriptions.firstOrNull { it.bankId == null }
                    )
                )
            }

            override fun onPaymentTypesPageOpen() {
                // Name-only logEvent calls like this one carry no parameter builder.
                analytics.logEvent("app_paymentTypes_page")
            }

            override fun onPaymentTypesOpen() {
                analytics.logEvent("app_paymentTypes_delivery_open")
            }

            override fun onLentaPayPaymentTypesOpen() {
                analytics.logEvent("app_paymentTypes_lentaPay_open")
            }
        }

    /**
     * Phone confirmation and edit-cancellation events, both carrying statusCode and errorText.
     */
    override val accountEditAnalytics: AccountEditAnalytics =
        object : AccountEditAnalytics {
            // Exposes the enclosing analytics object through the interface. The methods below
            // still reach analytics through the outer class.
            override val outer: LentaPayAnalytics = this@LentaPayAnalyticsImpl

            override fun confirmPhone(
                statusCode: String?,
                errorText: String?
            ) {
                // mapOf keeps keys whose values are null, so statusCode and errorText are always
                // present in this event, possibly as null.
                analytics.trackEvent(CoreEvent("app_lentaPay_confirm_phone") {
                    putAll(mapOf("statusCode" to statusCode, "errorText" to errorText))
                })
            }

            override fun cancelEdit(
                statusCode: String?,
                errorText: String?
            ) {
                // Has the same parameter shape as confirmPhone; only the event name differs.
                analytics.trackEvent(CoreEvent("app_lentaPay_cancelEdit_cancel_edit") {
                    putAll(mapOf("statusCode" to statusCode, "errorText" to errorText))
                })
            }
        }

    /**
     * Confirm-payment approval events. showEvent, successEvent and errorEvent take a behalf flag,
     * which is recorded under the confirmPayment key.
     */
    override val approvementAnalytics: ApprovementAnalytics =
        object : ApprovementAnalytics {
            // Overrides the interface's analytics with the outer instance. Unqualified analytics
            // calls in this object resolve to this property and so still reach the same
            // CoreAnalytics.
            override val analytics: CoreAnalytics = this@LentaPayAnalyticsImpl.analytics

            override fun enableConfirmPayment(confirmPayment: Boolean) {
                // confirmPayment goes in as a Boolean through a single-entry map.
                analytics.trackEvent(CoreEvent("app_lentaPay_payment_type_enable_confirm_payment") {
                    putAll(mapOf("confirmPayment" to confirmPayment))
                })
            }

            override fun approveChangePhone(confirmPayment: Boolean) {
                analytics.trackEvent(CoreEvent("app_lentaPay_approve_change_phone") {
                    putAll(mapOf("confirmPayment" to confirmPayment))
                })
            }

            override fun approveWebApiError(
                statusCode: String?,
                errorText: String?,
                confirmPayment: Boolean
            ) {
                analytics.trackEvent(CoreEvent("app_lentaPay_approve_web_api_error") {
                    // The map starts as a mutable map holding only confirmPayment. applyErrorData
                    // receives it together with statusCode and errorText, and whatever map it
                    // returns is merged into the event.
                    val data = mutableMapOf<String, Any>(
                        "confirmPayment" to confirmPayment
                    )
                    putAll(applyErrorData(statusCode, errorText, data))
                })
            }

            override fun showEvent(behalf: Boolean) {
                // ApprovementLambda0 logs behalf under the confirmPayment key.
                analytics.logEvent("app_lentaPay_changePayConfirm_show", ApprovementLambda0(behalf))
            }

            override fun successEvent(behalf: Boolean) {
                // Shares its event name and parameter shape with changePaymentConfirmSuccess, so
                // the two calls cannot be told apart by event name alone.
                analytics.logEvent("app_lentaPay_changePayConfirm_success", ApprovementLambda1(behalf))
            }

            override fun errorEvent(statusCode: String?, error: String?, behalf: Boolean) {
                // error is passed as the builder's errorText argument. The event name matches the
                // one used by changePaymentConfirmError.
                analytics.logEvent("app_lentaPay_changePayConfirm_error", ApprovementLambda2(statusCode, error, behalf))
            }
        }

    /**
     * Rating and feedback events. Every method except sendEvent passes an Int as code and a
     * Boolean flag through commonParams.
     */
    override val feedbackAnalytics: FeedbackAnalytics =
        object : FeedbackAnalytics {
            override fun sendEvent(eventName: String) {
                // The caller supplies the full event name, and no parameters are attached.
                analytics.logEvent(eventName)
            }

            override fun rate(rate: Int, hasComment: Boolean) {
                // rate and hasComment become the code and flag inputs to commonParams inside
                // FeedbackLambda0.
                analytics.logEvent("app_lentaPayRate_rate", FeedbackLambda0(rate, hasComment))
            }

            override fun rateSuccess(rate: Int, hasComment: Boolean) {
                analytics.logEvent("app_lentaPayRate_rate_success", FeedbackLambda2(rate, hasComment))
            }

            override fun rateError(rate: Int, statusCode: String?, hasComment: Boolean, errorText: String?) {
                // FeedbackLambda1 takes rate, statusCode, hasComment and errorText in that order.
                // Both String? arguments share a type, so swapping them would still compile but
                // would put each value under the other's key.
                analytics.logEvent("app_lentaPayRate_rate_error", FeedbackLambda1(rate, statusCode, hasComment, errorText))
            }

            override fun useLentaPay(code: Int, closedScanRestriction: Boolean) {
                analytics.trackEvent(CoreEvent("app_lentaPay_feedback_use") {
                    // closedScanRestriction fills the same Boolean slot of commonParams that
                    // hasComment fills in rate.
                    putAll(commonParams(code, closedScanRestriction))
                })
            }

            override fun applyFeedback(
                statusCode: String?,
                errorText: String?,
                code: Int,
                closedScanRestriction: Boolean
            ) {
                analytics.trackEvent(CoreEvent("app_lentaPay_feedback_apply") {
                    // With +, statusCode and errorText from the right-hand map replace any
                    // same-named keys that commonParams returns.
                    putAll(
                        commonParams(code, closedScanRestriction) + mapOf(
                            "statusCode" to statusCode,
                            "errorText" to errorText
                        )
                    )
                })
            }

            override fun cancelFeedback(code: Int, closedScanRestriction: Boolean) {
                // Sends the same parameters as useLentaPay under the cancel event name.
                analytics.trackEvent(CoreEvent("app_lentaPay_feedback_cancel") {
                    putAll(commonParams(code, closedScanRestriction))
                })
            }
        }

    /**
     * Sum-difference and receipt-confirmation events. The first five methods pass sum, errorCode
     * and amount to commonParams. The confirm-ok family passes numReceiptItems, tkAddress and
     * amount through builder classes instead.
     */
    override val confirmPaymentAnalytics: ConfirmPaymentAnalytics =
        object : ConfirmPaymentAnalytics {
            override fun showConfirmationDialog(sum: Int, errorCode: String, amount: BigDecimal) {
                analytics.trackEvent(CoreEvent("app_lentaPay_show_sum_diff_error_message") {
                    // Uses the same three-argument commonParams form as the ConfirmPayment
                    // builders: sum in the Int slot, errorCode in the String slot and amount last.
                    putAll(commonParams(sum, errorCode, amount))
                })
            }

            override fun positiveClicked(sum: Int, errorCode: String, amount: BigDecimal) {
                analytics.trackEvent(CoreEvent("app_lentaPay_error_apply_diff_sum") {
                    putAll(commonParams(sum, errorCode, amount))
                })
            }

            override fun negativeClicked(sum: Int, errorCode: String, amount: BigDecimal) {
                analytics.trackEvent(CoreEvent("app_lentaPay_error_wait_diff_sum") {
                    putAll(commonParams(sum, errorCode, amount))
                })
            }

            override fun cancelClicked(
                sum: Int,
                errorCode: String,
                amount: BigDecimal,
                statusCode: String?,
                error: String?
            ) {
                analytics.trackEvent(CoreEvent("app_lentaPay_error_paymentCart_diff_sum") {
                    // error is recorded under errorText. Under +, the statusCode and errorText
                    // pair overrides any same-named keys from commonParams.
                    putAll(commonParams(sum, errorCode, amount) + mapOf("statusCode" to statusCode, "errorText" to error))
                })
            }

            override fun onCheckError(sum: Int, errorCode: String, amount: BigDecimal) {
                analytics.trackEvent(CoreEvent("app_lentaPay_error_message_diff_sum") {
                    putAll(commonParams(sum, errorCode, amount))
                })
            }

            override fun confirmPaymentDismiss(amount: BigDecimal, numReceiptItems: Int, tkAddress: String) {
                // The builder takes numReceiptItems as code, tkAddress as text and amount last, so
                // the method's amount-first argument order is rearranged here.
                analytics.logEvent("app_lentaPay_confirm_dismiss", ConfirmPaymentLambda2(numReceiptItems, tkAddress, amount))
            }

            override fun lentaPayEventConfirmOk(numReceiptItems: Int, tkAddress: String, amount: BigDecimal) {
                // Uses the same code, text and amount mapping as dismiss, under the confirm_ok
                // event name.
                analytics.logEvent("app_lentaPay_confirm_ok", ConfirmPaymentLambda3(numReceiptItems, tkAddress, amount))
            }

            override fun lentaPayEventConfirmOkSuccess(numReceiptItems: Int, tkAddress: String, amount: BigDecimal) {
                // Uses the same mapping again, under the success event name.
                analytics.logEvent("app_lentaPay_confirm_ok_success", ConfirmPaymentLambda4(numReceiptItems, tkAddress, amount))
            }

            override fun lentaPayEventConfirmOkError(
                numReceiptItems: Int,
                tkAddress: String,
                code: String?,
                text: String?,
                amount: BigDecimal
            ) {
                // code and text here are the error status and message. They are passed after
                // amount, so they become the builder's statusCode and errorText, not its code and
                // text.
                analytics.logEvent(
                    "app_lentaPay_confirm_ok_error",
                    ConfirmPaymentLambda1(numReceiptItems, tkAddress, amount, code, text)
                )
            }
        }

    /**
     * Rating-screen events. rate goes through trackEvent and rateChooseStar through logEvent, and
     * both store the Int under rating.
     */
    override val rateAnalytics: RateAnalytics =
        object : RateAnalytics {
            override fun rate(rating: Int) {
                analytics.trackEvent(CoreEvent("app_lentaPay_rate") {
                    putAll(mapOf("rating" to rating))
                })
            }

            override fun rateShow() {
                analytics.logEvent("app_lentaPay_rate_show")
            }

            override fun rateChooseStar(rating: Int) {
                analytics.logEvent("app_lentaPay_rate_choose_star", RateLambda0(rating))
            }
        }

    /**
     * Subscription-list navigation events, none of which carry parameters.
     */
    override val subscriptionEditListAnalytics: SubscriptionEditListAnalytics =
        object : SubscriptionEditListAnalytics {
            override fun backPressed() {
                // Only backPressed goes through trackEvent; the other methods here are name-only
                // logEvent calls.
                analytics.trackEvent(CoreEvent("app_lentaPay_list_back"))
            }

            override fun sendPage() {
                analytics.logEvent("app_lentaPay_list_page")
            }

            override fun logSubscriptionEditListClose() {
                analytics.logEvent("app_lentaPay_list_close")
            }

            override fun logSubscriptionEditListEdit() {
                analytics.logEvent("app_lentaPay_list_edit")
            }

            override fun logSubscriptionEditListReady() {
                analytics.logEvent("app_lentaPay_list_ready")
            }
        }

    /**
     * Payment-result checks. Like approvementAnalytics, this object overrides analytics with the
     * outer instance.
     */
    override val paymentResultAnalytics: PaymentResultAnalytics =
        object : PaymentResultAnalytics {
            override val analytics: CoreAnalytics = this@LentaPayAnalyticsImpl.analytics

            override fun checkCorrectnessOfPayment(
                reason: String,
                sum: Int,
                statusCode: String,
                amount: BigDecimal
            ) {
                analytics.trackEvent(CoreEvent("app_lentaPay_error_wrong_payment") {
                    // sum, statusCode and amount take the same commonParams positions that sum,
                    // errorCode and amount take in the confirm-payment events.
                    putAll(commonParams(sum, statusCode, amount))
                })
            }
        }

    /**
     * Bank-choice events and bank-selection dialog events.
     */
    override val chooseBankAnalytics = object : ChooseBankAnalytics {
        override fun success(bank: String) {
            analytics.trackEvent(CoreEvent("app_lentaPay_chooseBank_subscribe") {
                // success requires a non-null bank and writes it directly with put on the event's
                // receiver.
                put("bank", bank)
            })
        }

        override fun chooseBank(bank: String?) {
            // chooseBank accepts null, and ChooseBankLambda0 then stores that null under bank.
            analytics.logEvent("app_lentaPay_chooseBank_choose", ChooseBankLambda0(bank))
        }

        override fun onClosePress() {
            // This and the following dialog callbacks log bare event names with no parameters.
            analytics.logEvent("app_lentaPay_chooseBank_close")
        }

        override fun onShow() {
            analytics.logEvent("app_lentaPay_chooseBankDialog_show")
        }

        override fun onNo() {
            analytics.logEvent("app_lentaPay_chooseBankDialog_no")
        }

        override fun onClose() {
            analytics.logEvent("app_lentaPay_chooseBankDialog_close")
        }

        override fun onYes() {
            analytics.logEvent("app_lentaPay_chooseBankDialog_yes")
        }
    }
}
