/*
 * Logs the view_about_lenta_pay event to CoreAnalytics with source set to "subscriptions". It
 * keeps no state beyond the injected analytics.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoAnalytics
import com.lorsatro.core.CoreAnalytics

class SubscriptionsLentaPayInfoAnalyticsImpl(
    private val analytics: CoreAnalytics
) : SubscriptionsLentaPayInfoAnalytics {

    override fun viewAboutLentaPay() {
        analytics.logEvent("view_about_lenta_pay") {
            put("source", "subscriptions")
        }
    }
}
