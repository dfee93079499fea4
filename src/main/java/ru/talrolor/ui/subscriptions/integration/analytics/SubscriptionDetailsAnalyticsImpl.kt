/*
 * Reports subscription-details screen events to CoreAnalytics, and mirrors some of them to
 * SubscriptionEntryAnalytics. viewSubscription is the only writer of the two volatile fields: it
 * saves the entry source parsed from its source string, and the content guid. addSubscriptionClose
 * and purchaseSubscriptionPressed read those fields later and forward to entry analytics only when
 * a source was matched. So they depend on a previous viewSubscription call.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status

class SubscriptionDetailsAnalyticsImpl(
    private val analytics: CoreAnalytics,
    private val subscriptionEntryAnalytics: SubscriptionEntryAnalytics
) : SubscriptionDetailsAnalytics {

    @Volatile
    private var lastEntrySource: SubscriptionEntrySource? = null

    /**
     * Holds the content guid of the latest viewSubscription call, whether or not its source was
     * matched.
     */
    @Volatile
    private var lastContentGuid: String = ""

    override fun viewSubscription(
        status: Status,
        analyticsSource: String,
        contentGuid: String,
        promoTitle: String?,
        autoProlongation: Boolean
    ) {
        analytics.logEvent("view_subscription") {
            putAll(
                mapOf(
                    "source" to analyticsSource,
                    "status" to status.text,
                    "promo_id" to contentGuid,
                    "promo_title" to promoTitle,
                    "autoProlongation" to autoProlongation
                )
            )
        }
        // Returns the first enum constant whose analyticsValue equals the raw source string, or
        // null when no constant carries that exact string.
        val parsedSource = SubscriptionEntrySource.values()
            .firstOrNull { it.analyticsValue == analyticsSource }
        // Both fields are written even when parsing failed. A view with an unknown source
        // therefore clears the source saved by an earlier view.
        lastEntrySource = parsedSource
        lastContentGuid = contentGuid
        if (parsedSource != null) {
            subscriptionEntryAnalytics.detailsShown(parsedSource, contentGuid)
        }
    }

    override fun faqPressed() {
        analytics.logEvent("faq_pressed") {
            put("source", "subscription")
        }
    }

    /**
     * Sends entry analytics the source and guid saved by the last view, not values passed in by
     * the caller.
     */
    override fun addSubscriptionClose() {
        analytics.logEvent("add_subscription_close")
        lastEntrySource?.let {
            subscriptionEntryAnalytics.detailsBackPressed(it, lastContentGuid)
        }
    }

    override fun purchaseSubscriptionPressed(
        status: Status,
        promoId: String,
        promoTitle: String?
    ) {
        analytics.logEvent("purchase_subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "subscription",
                    "status" to status.text,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
        // The guid saved from the view is preferred. The caller's promoId is sent only when no
        // view has run yet or the saved guid is blank.
        lastEntrySource?.let {
            subscriptionEntryAnalytics.detailsConnectPressed(
                it,
                if (lastContentGuid.isNotBlank()) lastContentGuid else promoId
            )
        }
    }

    /**
     * Unlike the purchase handler, this logs only the core event and never reaches entry
     * analytics.
     */
    override fun prolongateSubscriptionPressed(
        status: Status,
        promoId: String,
        promoTitle: String?
    ) {
        analytics.logEvent("prolongate_subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "subscription",
                    "status" to status.text,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    override fun manageSubscriptionPressed(
        status: Status,
        promoId: String,
        promoTitle: String?
    ) {
        analytics.logEvent("manage_subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "subscription",
                    "status" to status.text,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }
}
