package com.torletor.kmp.profile.settings.paperreceipt.analytics

import com.torletor.kmp.analytics.AnalyticsEvent

// Event reporting where the paper receipt settings were opened from
private fun sourceEvent(source: String): AnalyticsEvent =
    AnalyticsEvent(listOf("settings", "source"), source)
