package com.torletor.kmp.profile.settings.paperreceipt.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue

// Event reporting where the paper receipt settings were opened from
internal fun sourceEvent(name: String): AnalyticsEvent =
    AnalyticsEvent(name, mapOf("source" to AnalyticsValue.Text("settings")))
