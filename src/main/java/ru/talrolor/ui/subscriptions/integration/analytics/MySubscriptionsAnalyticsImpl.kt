/*
 * Turns events from the my-subscriptions screen into CoreAnalytics events. Opening and closing the
 * screen log events without parameters. A tap on a subscription logs a fixed "my_subscriptions"
 * source together with the caller's status, purchase flags and promo data.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics

import com.lorsatro.core.CoreAnalytics

internal class MySubscriptionsAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : MySubscriptionsAnalytics {

    override fun viewMySubscriptions() = analytics.logEvent("view_my_subscriptions")

    override fun mySubscriptionsClose() = analytics.logEvent("my_subscriptions_close")

    override fun subscriptionPressed(
        status: String?,
        promoId: String,
        promoTitle: String?,
        onlinePurchase: Boolean,
        autoProlongation: Boolean,
    ) {
        // The map mixes nullable strings and booleans, so its values are typed loosely. A null
        // status or promo title is still sent as a key.
        analytics.logEvent("subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "my_subscriptions",
                    "status" to status,
                    "online_purchase" to onlinePurchase,
                    "auto_prolongation" to autoProlongation,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }
}
