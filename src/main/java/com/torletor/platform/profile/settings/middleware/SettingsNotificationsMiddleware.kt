/*
 * Turns each notification-check request into a resume effect that carries whether system
 * notifications are currently enabled, querying the checker at the moment each request arrives.
 */
package com.torletor.platform.profile.settings.middleware

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.platform.notification.status.NotificationStatusChecker
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Every other action is dropped, and the state argument is ignored, so each check yields exactly
 * one Resumed.
 */
fun settingsNotificationsMiddleware(
    notificationStatusChecker: NotificationStatusChecker,
): Middleware<SettingsEffect, SettingsState> =
    { actionsFlow, _ ->
        actionsFlow
            .filterIsInstance<SettingsEffect.CheckNotifications>()
            .map { SettingsEffect.Resumed(notificationStatusChecker.areNotificationsEnabled()) }
    }
