package com.torletor.platform.notifications.di.list

import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import com.torletor.platform.notifications.di.NotificationsDependencies

internal class NotificationsListFeature(
    val client: NotificationsListClient,
    val readClient: NotificationsReadClient,
    dependencies: NotificationsDependencies
) {
    /**
     * Bound reference, so each read completion calls the dependencies' current implementation.
     */
    val readCompletion = NotificationsReadCompletion(dependencies::onNotificationsReadCompleted)
}
