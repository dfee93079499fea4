/*
 * Bundles the analytics providers with the user, cart and fulfillment sources that a port receives
 * in bind, along with a diagnostics sink.
 */
package com.torletor.kmp.analytics.api.platform

import com.torletor.kmp.analytics.AnalyticsCartSource
import com.torletor.kmp.analytics.AnalyticsDiagnostics
import com.torletor.kmp.analytics.AnalyticsFulfillmentSource
import com.torletor.kmp.analytics.AnalyticsProvider
import com.torletor.kmp.analytics.AnalyticsUserSource

public class AnalyticsCapabilities(
    providers: List<AnalyticsProvider>,
    public val user: AnalyticsUserSource,
    public val cart: AnalyticsCartSource,
    public val address: AnalyticsFulfillmentSource,
) {
    // Issues are ignored.
    public val diagnostics: AnalyticsDiagnostics = object : AnalyticsDiagnostics {
        override fun onIssue(issue: String) = Unit
    }

    /**
     * toList makes a new list, so later changes to the caller's list do not reach these providers.
     */
    public val providers: List<AnalyticsProvider> = providers.toList()
}
