/*
 * Builds the analytics event for a press on the phone setting, carrying each push switch state and
 * a fixed settings source.
 */
package com.torletor.kmp.profile.settings.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue

internal object SettingsAnalytics {
    /**
     * Only phone_push is sent as a Flag; the other three switches go as Text, so true becomes the
     * string "true".
     */
    fun phoneSetting(
        phonePush: Boolean,
        orderStatusPush: Boolean,
        marketingPush: Boolean,
        surveyPush: Boolean,
    ): AnalyticsEvent =
        AnalyticsEvent(
            name = "phone_setting_pressed",
            params = mapOf(
                "marketing_push" to AnalyticsValue.Text("$marketingPush"),
                "order_status_push" to AnalyticsValue.Text("$orderStatusPush"),
                "phone_push" to AnalyticsValue.Flag(phonePush),
                "source" to AnalyticsValue.Text("settings"),
                "survey_push" to AnalyticsValue.Text("$surveyPush"),
            ),
        )
}
