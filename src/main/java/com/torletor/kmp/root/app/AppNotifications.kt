/*
 * Gives the notification features a supervised child scope of the app graph and builds their HTTP
 * clients and unread-count component lazily from the module's v1 client, so nothing is created
 * until first use; construction throws if the parent scope is no longer active.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.data.NotificationsHttpClients
import com.torletor.kmp.notifications.unread.DefaultNotificationsUnread
import com.torletor.kmp.notifications.unread.data.NotificationsUnreadHttpClient
import com.torletor.kmp.root.network.AppNetworkModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

internal class AppNotifications(
    module: AppNetworkModule,
    analytics: Analytics,
    logger: LentaLogger,
    scope: CoroutineScope,
) {

    // Child scope of the parent graph: a failure here does not cancel the parent.
    val scope: CoroutineScope = run {
        check(scope.isActive) { "Граф приложения закрыт" }
        CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
    }

    private val httpClients: NotificationsHttpClients by lazy {
        NotificationsHttpClients(module.v1)
    }

    private val unread: DefaultNotificationsUnread by lazy {
        val client = NotificationsUnreadHttpClient(module.v1)
        // this.scope is the child scope declared above, not the constructor parameter with the
        // same name.
        DefaultNotificationsUnread(client, this.scope)
    }
}
