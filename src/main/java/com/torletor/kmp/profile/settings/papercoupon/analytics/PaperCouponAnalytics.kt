package com.torletor.kmp.profile.settings.papercoupon.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue

// Event fired from the settings screen with an error message attached.
internal fun errorEvent(name: String, message: String): AnalyticsEvent =
    AnalyticsEvent(
        name,
        mapOf(
            "source" to AnalyticsValue.Text("settings"),
            "error_message" to AnalyticsValue.Text(message),
        ),
    )

// Event fired from the settings screen.
internal fun sourceEvent(name: String): AnalyticsEvent =
    AnalyticsEvent(name, mapOf("source" to AnalyticsValue.Text("settings")))
