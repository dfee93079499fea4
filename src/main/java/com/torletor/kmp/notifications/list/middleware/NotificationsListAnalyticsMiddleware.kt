/*
 * Turns store effects into analytics events for the notifications list screen. The returned
 * function takes the effect stream and the state stream, and for each effect reads the current
 * state's entry source before choosing which event, if any, to log. Public effects wrap screen
 * events such as showing the screen, permission results, education presses and item button
 * presses. Coupon copies arrive as their own store effect. Only the education press sends anything
 * onward, so downstream collectors see just that follow-up effect.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.notifications.common.data.NotificationAuthorization
import com.torletor.kmp.notifications.list.mvi.NotificationButtonAction
import com.torletor.kmp.notifications.list.mvi.NotificationsEntrySource
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Returns a lambda rather than doing work directly, so the caller supplies both streams and
 * collects the resulting flow; nothing is logged until that flow is collected.
 */
internal fun notificationsListAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    { effectFlow, stateFlow ->
        flow {
            effectFlow.collect { effect ->
                val source = stateFlow.first().entrySource
                // Store effects other than Public and CouponCopied fall through and are neither
                // logged nor emitted.
                when (effect) {
                    is NotificationsListStoreEffect.Public -> when (val e = effect.effect) {
                        NotificationsListEffect.ScreenShown -> {
                            analytics.log(
                                AnalyticsEvent(
                                    name = "view_messages",
                                    params = mapOf(
                                        "source" to AnalyticsValue.Text(
                                            when (source) {
                                                // This `when` covers every entry source with no else
                                                // branch, so a new enum entry must be given a text
                                                // here before it compiles.
                                                NotificationsEntrySource.DEFAULT -> "main_page"
                                                NotificationsEntrySource.APP -> "start_page"
                                                NotificationsEntrySource.PROFILE -> "profile"
                                            }
                                        )
                                    )
                                )
                            )
                        }
                        is NotificationsListEffect.PermissionStatusReceived -> {
                            // Logs the prompt event for any status other than AUTHORIZED.
                            if (e.authorization != NotificationAuthorization.AUTHORIZED) {
                                analytics.log(
                                    AnalyticsEvent(
                                        name = "allow_push_shown",
                                        params = mapOf("source" to AnalyticsValue.Text("notice_screen"))
                                    )
                                )
                            }
                        }
                        NotificationsListEffect.EducationPressed -> {
                            analytics.log(
                                AnalyticsEvent(
                                    name = "allow_push_about_pressed",
                                    params = mapOf(
                                        "source" to AnalyticsValue.Text("notice_screen"),
                                        "button_type" to AnalyticsValue.Text("all_notices"),
                                    )
                                )
                            )
                            // Emitted only after the log call returns, so whatever reacts to this
                            // effect runs after the event is recorded.
                            emit(NotificationsListStoreEffect.EducationPressedLogged)
                        }
                        is NotificationsListEffect.NotificationActionPressed -> {
                            // Items without a button log nothing.
                            e.item.button?.let { btn ->
                                val name = btn.name
                                // The button name must match this exact, case-sensitive text. If
                                // the action is also COPY, the title is appended, so a button
                                // named "Get" gives "notification_button_pressed(button=Get;)".
                                val list = if (name.equals("Копировать код")) {
                                    val code = if (btn.action == NotificationButtonAction.COPY) {
                                        e.item.title.orEmpty()
                                    } else {
                                        ""
                                    }
                                    "promo_title=$code"
                                }
                                    else ""
                                // The button details are encoded in the event name itself, and no
                                // params map is sent.
                                analytics.log(
                                    AnalyticsEvent(
                                        name = "notification_button_pressed(button=$name;$list)",
                                    )
                                )
                            }
                        }
                        else -> Unit
                    }

                    is NotificationsListStoreEffect.CouponCopied -> {
                        // The item must carry a button. A null button makes requireNotNull throw,
                        // which ends collection of this flow.
                        analytics.log(
                            AnalyticsEvent(
                                name = "coupon_copy",
                                params = mapOf(
                                    "button" to AnalyticsValue.Text(requireNotNull(effect.item.button).name),
                                    "promo_title" to AnalyticsValue.Text(effect.item.title.orEmpty()),
                                )
                            )
                        )
                    }
                     else -> Unit
                }
            }
        }
    }
