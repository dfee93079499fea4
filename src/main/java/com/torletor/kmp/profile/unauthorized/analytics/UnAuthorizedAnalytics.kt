/*
 * Shared parameters attached to the profile offer banner's analytics events.
 */
package com.torletor.kmp.profile.unauthorized.analytics

import com.torletor.kmp.analytics.AnalyticsValue

internal fun bannerParams(): Map<String, AnalyticsValue> = mapOf(
    "banner_name" to AnalyticsValue.Text("offer"),
    "banner_number" to AnalyticsValue.Integer(1),
    "source" to AnalyticsValue.Text("profile")
)
