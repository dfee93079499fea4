/*
 * Builds a middleware lambda that receives the store's effect flow and state flow. It ignores the
 * state and turns each listed analytics effect into one AnalyticsEvent passed to analytics.log.
 * Event names and string parameters are fixed per effect, and only the Result effect contributes
 * data from the effect itself. Effects that are not listed reach the else branch and log nothing.
 * Logging happens inside onEach, so it runs only while the returned flow is collected.
 */
package com.torletor.kmp.notifications.permissioneducation.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationAnalyticSource
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationState
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

// Logs analytics events for analytics effects and emits nothing back to the store.
fun permissionEducationAnalyticsMiddleware(
    analytics: Analytics,
) = { effects: Flow<PermissionEducationStoreEffect>, _: Flow<PermissionEducationState> ->
    effects.onEach { effect ->
        when (effect) {
            // InboxShown and InboxCtaPressed both tag the source as notice_screen, and the CTA
            // event also adds a button_type parameter.
            PermissionEducationStoreEffect.Analytics.InboxShown -> analytics.log(
                AnalyticsEvent(
                    name = "allow_push_shown",
                    params = mapOf(
                        "source" to AnalyticsValue.Text("notice_screen"),
                    ),
                ),
            )
            PermissionEducationStoreEffect.Analytics.InboxCtaPressed -> analytics.log(
                AnalyticsEvent(
                    name = "allow_push_about_pressed",
                    params = mapOf(
                        "source" to AnalyticsValue.Text("notice_screen"),
                        "button_type" to AnalyticsValue.Text("all_notices"),
                    ),
                ),
            )
            // Settings and close presses log only an event name, with no params passed.
            PermissionEducationStoreEffect.Analytics.SettingsPressed -> analytics.log(
                AnalyticsEvent(
                    name = "allow_push_pressed",
                ),
            )
            is PermissionEducationStoreEffect.Analytics.Result -> analytics.log(
                AnalyticsEvent(
                    name = "allow_push_result",
                    params = mapOf(
                        "result" to AnalyticsValue.Flag(effect.isEnabled),
                        "source" to AnalyticsValue.Text(
                            when (effect.source) {
                                // This when is an expression with no else branch, so adding a
                                // source value fails compilation until it gets a string here. For
                                // example, a GOALS result logs source "goals" alongside a result
                                // flag of true or false taken from isEnabled.
                                PermissionEducationAnalyticSource.NOTIFICATIONS -> "notifications"
                                PermissionEducationAnalyticSource.SETTINGS -> "settings"
                                PermissionEducationAnalyticSource.AFTER_ORDER -> "after_order"
                                PermissionEducationAnalyticSource.GOALS -> "goals"
                            },
                        ),
                    ),
                ),
            )
            PermissionEducationStoreEffect.Analytics.ClosePressed -> analytics.log(
                AnalyticsEvent(
                    name = "allow_push_about_closed",
                ),
            )
            else -> Unit
        }
    }.emptyFlatMap<PermissionEducationStoreEffect, PermissionEducationStoreEffect>()
}
