/*
 * Reports whether the user allows this app's notifications. It asks the repository's
 * NotificationManagerCompat on every call and does not cache the answer.
 */
package com.torletor.platform.notifications.di.list

import com.torletor.platform.notifications.repository.NotificationsRepository

internal class NotificationsEnabledCheck(
    private val repository: NotificationsRepository
) : () -> Boolean {
    override fun invoke(): Boolean =
        repository.notificationManagerCompat.areNotificationsEnabled()
}
