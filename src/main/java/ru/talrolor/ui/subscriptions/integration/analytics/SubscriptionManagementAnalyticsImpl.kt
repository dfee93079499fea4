/*
 * Turns subscription-management screen actions into CoreAnalytics events, one method per event
 * name with no shared state. Most parameter maps carry status, promo id and title. The view event
 * takes a Status and logs its text. The button events take the status as a nullable String and
 * pass it on unchanged.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status

class SubscriptionManagementAnalyticsImpl(
    private val analytics: CoreAnalytics
) : SubscriptionManagementAnalytics {

    override fun viewSubscriptionManage(
        status: Status,
        promoId: String,
        promoTitle: String?
    ) {
        analytics.logEvent("view_subscription_manage") {
            putAll(
                mapOf(
                    "status" to status.text,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    /**
     * The status here is a nullable string rather than a Status, so a null value is put into the
     * event map as it is.
     */
    override fun payMethodsPressed(
        status: String?,
        promoId: String,
        promoTitle: String?
    ) {
        // Of the methods that take parameters, only this event adds a fixed source field.
        analytics.logEvent("pay_methods_pressed") {
            putAll(
                mapOf(
                    "source" to "subscription_manage",
                    "status" to status,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    override fun otherSubscriptionsPressed(
        status: String?,
        promoId: String,
        promoTitle: String?
    ) {
        analytics.logEvent("other_subscriptions_pressed") {
            putAll(
                mapOf(
                    "status" to status,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    override fun subscriptionCancel(
        status: String?,
        promoId: String,
        promoTitle: String?
    ) {
        analytics.logEvent("subscription_cancel") {
            putAll(
                mapOf(
                    "status" to status,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    /**
     * Has no parameters. Failures are reported through subscriptionCancelError.
     */
    override fun subscriptionCancelSuccess() {
        analytics.logEvent("subscription_cancel_success")
    }

    /**
     * The status code comes as a string, and the error text may be null. Both go into the event
     * map unchanged.
     */
    override fun subscriptionCancelError(
        statusCode: String,
        errorText: String?
    ) {
        analytics.logEvent("subscription_cancel_error") {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to errorText
                )
            )
        }
    }

    override fun subscriptionManageClose() {
        analytics.logEvent("subscription_manage_close")
    }

}
