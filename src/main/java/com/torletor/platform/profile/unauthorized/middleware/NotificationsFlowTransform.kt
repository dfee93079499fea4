/*
 * Answers each CheckEnabled effect in the events flow with an IsEnabled effect that carries the
 * notification manager's current enabled state. Other effects produce nothing, and the second flow
 * argument is never read.
 */
package com.torletor.platform.profile.unauthorized.middleware

import androidx.core.app.NotificationManagerCompat

import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal fun unAuthorizedNotificationsMiddleware(
    notificationManager: NotificationManagerCompat,
): (Flow<UnAuthorizedEffect>, Flow<*>) -> Flow<UnAuthorizedEffect> = NotificationsFlowTransform(notificationManager)

class NotificationsFlowTransform(
    private val notificationManager: NotificationManagerCompat
) : (
        Flow<UnAuthorizedEffect>,
        Flow<*>
    ) -> Flow<UnAuthorizedEffect> {

    // mapLatest cancels a mapping still in progress when a newer CheckEnabled arrives, so only the
    // newest request gets a result.
    override fun invoke(
        events: Flow<UnAuthorizedEffect>,
        effects: Flow<*>
    ): Flow<UnAuthorizedEffect> =
        events
            .filterIsInstance<UnAuthorizedEffect.Notifications.CheckEnabled>()
            .mapLatest { UnAuthorizedEffect.Notifications.IsEnabled(notificationManager.areNotificationsEnabled()) }
}
