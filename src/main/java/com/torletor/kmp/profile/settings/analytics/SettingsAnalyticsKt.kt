package com.torletor.kmp.profile.settings.analytics

import com.torletor.kmp.analytics.AnalyticsValue

/** Analytics parameters for a press on a settings switch. */
internal fun pressedParams(
    type: String,
    selected: Boolean,
    phonePush: Boolean,
): Map<String, AnalyticsValue> =
    mapOf(
        "phone_push" to AnalyticsValue.Flag(phonePush),
        "selected_state" to AnalyticsValue.Text("$selected"),
        "source" to AnalyticsValue.Text("settings"),
        "type" to AnalyticsValue.Text(type),
    )
