/*
 * Bundles the list and read clients with a read-completion callback, which together satisfy
 * NotificationsListDeps for the notifications list.
 */
package com.torletor.platform.notifications.di.list

import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import com.torletor.platform.notifications.di.NotificationsDependencies

internal class NotificationsListFeature(
    override val client: NotificationsListClient,
    override val readClient: NotificationsReadClient,
    dependencies: NotificationsDependencies
) : NotificationsListDeps {
    /**
     * The bound reference captures this dependencies instance at construction time. It therefore
     * runs that instance's override of onNotificationsReadCompleted, or the default no-op.
     */
    override val readCompletion = NotificationsReadCompletion(dependencies::onNotificationsReadCompleted)
}
