/*
 * Turns subscription screen actions into CoreAnalytics events, and each method builds its own
 * event name and parameters. The pressed-style events tag source "subscriptions". Status values
 * are sent as their text property, and promo identifiers are sent as given. Three methods choose
 * the event name from a button or result type with a when expression. setUserLoyaltyProperties
 * forwards loyalty flags to CoreAnalytics instead of logging an event.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams
import com.lansatec.subscriptions.Type
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.coupons.Subscription

class SubscriptionsAnalyticsImpl(
    private val analytics: CoreAnalytics
) : SubscriptionsAnalytics {

    override fun subscriptionsClose() {
        analytics.logEvent("subscriptions_close")
    }

    /**
     * auto_prolongation is passed through as the caller's nullable string, and next_subscription
     * is passed as given. No source parameter is added here, unlike the pressed events.
     */
    override fun subscriptionsStatus(
        activeSubscriptionStatus: Subscription.Data.Subscription.Status,
        isRenewal: String?,
        hasNextSubscriptions: String
    ) {
        analytics.logEvent("subscriptions_status") {
            putAll(
                mapOf(
                    "active_subscription_status" to activeSubscriptionStatus.text,
                    "auto_prolongation" to isRenewal,
                    "next_subscription" to hasNextSubscriptions
                )
            )
        }
    }

    /**
     * id and title are nullable and go into the map unchanged, so promo_id or promo_title can be
     * null.
     */
    override fun mySubscriptionsPressed(id: String?, title: String?) {
        analytics.logEvent("my_subscriptions_pressed") {
            putAll(
                mapOf(
                    "source" to "subscriptions",
                    "promo_id" to id,
                    "promo_title" to title
                )
            )
        }
    }

    /**
     * Only status is nullable, and status?.text gives null when it is missing. The promo fields
     * are always non-null strings.
     */
    override fun manageSubscriptionPressed(
        status: Subscription.Data.Subscription.Status?,
        promoId: String,
        promoTitle: String
    ) {
        analytics.logEvent("manage_subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "subscriptions",
                    "status" to status?.text,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    override fun faqPressed() {
        analytics.logEvent("faq_pressed") {
            put("source", "subscriptions")
        }
    }

    /**
     * The two Boolean flags are put as Booleans, not strings. So auto_prolongation has a different
     * value type here than in subscriptionsStatus.
     */
    override fun subscriptionPressed(
        activeSubscriptionStatus: Subscription.Data.Subscription.Status,
        isOnline: Boolean,
        isAutoContinuation: Boolean,
        id: String,
        title: String?
    ) {
        analytics.logEvent("subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "subscriptions",
                    "status" to activeSubscriptionStatus.text,
                    "auto_prolongation" to isAutoContinuation,
                    "online_purchase" to isOnline,
                    "promo_id" to id,
                    "promo_title" to title
                )
            )
        }
    }

    override fun transactionPressed(
        type: ExtraParams.ButtonType,
        activeSubscriptionStatus: Subscription.Data.Subscription.Status,
        id: String,
        title: String
    ) {
        // MAKE_AUTO_PROLONG gives prolongate_subscription_pressed, RETRY_MAKE_AUTO_PROLONG gives
        // purchase_subscription_pressed, and CHECK_PAYMENT_METHOD gives pay_methods_pressed. Each
        // of these logs the same four parameters.
        val event = when (type) {
            ExtraParams.ButtonType.MAKE_AUTO_PROLONG -> "prolongate_subscription_pressed"
            ExtraParams.ButtonType.RETRY_MAKE_AUTO_PROLONG -> "purchase_subscription_pressed"
            ExtraParams.ButtonType.CHECK_PAYMENT_METHOD -> "pay_methods_pressed"
            else -> ""
        }
        analytics.logEvent(event) {
            putAll(
                mapOf(
                    "source" to "subscriptions",
                    "status" to activeSubscriptionStatus.text,
                    "promo_id" to id,
                    "promo_title" to title
                )
            )
        }
    }

    override fun viewSubscriptions() {
        analytics.logEvent("view_subscriptions")
    }

    /**
     * The when expression lists all four Type values with no else, so a new Type value needs its
     * own event name before this compiles. No parameters are attached.
     */
    override fun transactionResultShown(type: Type) {
        analytics.logEvent(
            eventName = when (type) {
                Type.BUY -> "subscription_purchase_success_shown"
                Type.PROLONGATE -> "subscription_prolongation_success_shown"
                Type.BUY_ERROR -> "subscription_purchase_error_shown"
                Type.PROLONGATE_ERROR -> "subscription_prolongation_error_shown"
            }
        )
    }

    override fun transactionRepeatPressed(type: Type) {
        analytics.logEvent(
            eventName = when (type) {
                Type.BUY_ERROR -> "subscription_purchase_error_pressed"
                Type.PROLONGATE_ERROR -> "subscription_prolongation_error_pressed"
                // For BUY or PROLONGATE, error() throws IllegalStateException before logEvent
                // runs. So callers must pass only BUY_ERROR or PROLONGATE_ERROR.
                Type.BUY, Type.PROLONGATE -> error("Repeat is not available for type $type")
            }
        )
    }

    /**
     * Forwards both nullable flags to CoreAnalytics by name and unchanged; no event is logged.
     */
    override fun setUserLoyaltyProperties(isEatmaniaSubscriber: Boolean?, isFarercashSubscriber: Boolean?) {
        analytics.setUserLoyaltyProperties(
            isEatmaniaSubscriber = isEatmaniaSubscriber,
            isFarercashSubscriber = isFarercashSubscriber
        )
    }
}
