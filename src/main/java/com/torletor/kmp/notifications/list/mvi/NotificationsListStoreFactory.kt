/*
 * Holds the dependencies that a notifications list store works with: list and read clients, read
 * completion, and optional analytics and logger.
 */
package com.torletor.kmp.notifications.list.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion

class NotificationsListStoreFactory(
    internal val client: NotificationsListClient,
    internal val readClient: NotificationsReadClient,
    internal val analytics: Analytics?,
    internal val readCompletion: NotificationsReadCompletion,
    internal val logger: LentaLogger?,
) {
    /**
     * Dispatchers come from the shared StandardAppDispatchers object, not from the constructor.
     */
    internal val dispatchers = StandardAppDispatchers
}
