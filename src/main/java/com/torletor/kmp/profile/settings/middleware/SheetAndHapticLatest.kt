/*
 * Logs one analytics event for a haptic or navigation effect, reading the first available settings
 * state to fill in whether system notifications are on. It runs inside transformLatest in
 * SettingsAnalyticsMergeLambda, so a newer effect cancels this call, including while it waits on
 * states.first(). The three toggle effects reuse pressedParams with a fixed key and the effect's
 * isEnabled, while EnableNotifications logs SettingsAnalytics.phoneSetting from the push flags in
 * that state.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.profile.settings.analytics.SettingsAnalytics
import com.torletor.kmp.profile.settings.analytics.pressedParams
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first

internal class SheetAndHapticLatest(
    private val analytics: Analytics,
    private val states: Flow<Any?>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Values reaching here were already cast and filtered by SheetAndHapticFilterCollector, so
        // this cast holds for them.
        val effect = value as SettingsEffect

        // first() suspends until states emits, then stops collecting; an empty completed states
        // throws NoSuchElementException, and a non-SettingsState value fails the cast.
        val state = states.first() as SettingsState
        val systemEnabled = state.notifications.areSystemNotificationsEnabled

        when (effect) {
            is SettingsEffect.Change.HapticFeedback -> {
                analytics.log(
                    AnalyticsEvent(
                        params = pressedParams("vibration_response", effect.isEnabled, systemEnabled),
                        name = "notification_settings_pressed",
                    ),
                )
            }
            is SettingsEffect.Navigation.PaperReceipt -> {
                analytics.log(
                    AnalyticsEvent(
                        params = pressedParams("receipt_emal", effect.isEnabled, systemEnabled),
                        name = "notification_settings_pressed",
                    ),
                )
            }
            is SettingsEffect.Navigation.PaperCoupon -> {
                analytics.log(
                    AnalyticsEvent(
                        params = pressedParams("receive_coupons", effect.isEnabled, systemEnabled),
                        name = "notification_settings_pressed",
                    ),
                )
            }
            SettingsEffect.Navigation.EnableNotifications -> {
                // The system flag and the three push flags all come from the same state snapshot.
                val n = state.notifications
                analytics.log(
                    SettingsAnalytics.phoneSetting(
                        systemEnabled,
                        n.isOrderPushEnabled,
                        n.isPromoPushEnabled,
                        n.isSurveyPushEnabled,
                    ),
                )
            }
            else -> Unit
        }

        // The effect is only logged; nothing is passed downstream.
        collector.emitAll(emptyFlow<Any?>())
    }
}
