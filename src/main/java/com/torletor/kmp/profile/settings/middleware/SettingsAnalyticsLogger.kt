/*
 * Maps one SettingsEffect.Analytics value to an AnalyticsEvent and sends it to Analytics.log. The
 * input arrives untyped from the onEach step in SettingsAnalyticsMergeLambda, after
 * LogAnalyticsFilterFlow has removed every other value, so the unchecked cast relies on that
 * filter running first. The code-sent results, the notification view snapshot and the pressed
 * results each build a fixed-name event, while PhoneSetting is handed to
 * SettingsAnalytics.phoneSetting with four fixed false arguments.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.profile.settings.analytics.SettingsAnalytics
import com.torletor.kmp.profile.settings.analytics.pressedParams
import com.torletor.kmp.profile.settings.mvi.SettingsEffect

internal class SettingsAnalyticsLogger(
    private val analytics: Analytics,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        // Any other type, or null, makes this cast throw and fails the collecting flow.
        val effect = value as SettingsEffect.Analytics
        // Used as an expression without else, so adding an Analytics subtype stops compiling until
        // it gets a branch here.
        val event = when (effect) {
            SettingsEffect.Analytics.CodeSent -> AnalyticsEvent(
                params = mapOf("source" to AnalyticsValue.Text("settings")),
                name = "confirm_email_sent_success",
            )
            SettingsEffect.Analytics.CodeSentError -> AnalyticsEvent(
                params = mapOf("source" to AnalyticsValue.Text("settings")),
                name = "confirm_email_sent_error",
            )
            is SettingsEffect.Analytics.View -> AnalyticsEvent(
                params = mapOf(
                    "confirm_email" to AnalyticsValue.Text(effect.confirmEmail.toString()),
                    "marketing_email" to AnalyticsValue.Text(effect.marketingEmail.toString()),
                    "marketing_push" to AnalyticsValue.Text(effect.marketingPush.toString()),
                    "marketing_sms" to AnalyticsValue.Text(effect.marketingSms.toString()),
                    "order_status_push" to AnalyticsValue.Text(effect.orderStatusPush.toString()),
                    "phone_push" to AnalyticsValue.Flag(effect.phonePush),
                    "receipt_emal" to AnalyticsValue.Text(effect.receiptEmail.toString()),
                    "source" to AnalyticsValue.Text("settings"),
                    "survey_email" to AnalyticsValue.Text(effect.surveyEmail.toString()),
                    "survey_push" to AnalyticsValue.Text(effect.surveyPush.toString()),
                    "survey_sms" to AnalyticsValue.Text(effect.surveySms.toString()),
                    "synchronized_shown" to AnalyticsValue.Text("false"),
                    "vibration_response" to AnalyticsValue.Text(effect.vibrationResponse.toString()),
                ) + (effect.receiveCoupons?.let {
                    // receive_coupons is added only when receiveCoupons is non-null; for null the
                    // empty map adds no key, so the event omits it instead of sending "null". The
                    // other fields above go out as their toString text, so a true value becomes
                    // Text("true"), except phone_push, which is sent as a Flag.
                    mapOf("receive_coupons" to AnalyticsValue.Text(it.toString()))
                } ?: emptyMap()),
                name = "view_notification_settings",
            )
            is SettingsEffect.Analytics.Pressed -> {
                AnalyticsEvent(
                    params = pressedParams(
                        effect.type,
                        effect.selected,
                        effect.systemNotificationsEnabled,
                    ),
                    name = "notification_settings_pressed",
                )
            }
            is SettingsEffect.Analytics.PressedError -> {
                // Same parameters as Pressed plus text and code; with map +, these two keys
                // replace any equal keys that pressedParams returned.
                AnalyticsEvent(
                    params = pressedParams(
                        effect.type,
                        effect.selected,
                        effect.systemNotificationsEnabled,
                    ) + mapOf(
                        "text" to AnalyticsValue.Text(effect.text),
                        "code" to AnalyticsValue.Text(effect.code),
                    ),
                    name = "notification_settings_pressed_error",
                )
            }
            is SettingsEffect.Analytics.PhoneSetting -> SettingsAnalytics.phoneSetting(
                false,
                false,
                false,
                false,
            )
        }
        // One event is logged per call and nothing is returned, so the flow sees only this side
        // effect.
        analytics.log(event)
    }
}
