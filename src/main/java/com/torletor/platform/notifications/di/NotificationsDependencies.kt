/*
 * Declares what the notifications feature needs from its host: the feature factory and HTTP
 * clients, a router, two promo-code caches, a snackbar notificator, a logger, auth status and an
 * Android context.
 */
package com.torletor.platform.notifications.di

import android.content.Context

import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.notifications.NotificationsFactory
import com.torletor.kmp.notifications.data.NotificationsHttpClients
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

interface NotificationsDependencies : Dependencies {
    val notificationsFactory: NotificationsFactory
    val notificationsHttpClients: NotificationsHttpClients
    val router: Router
    val promocodeCache: PromocodeCache
    val copiedPromocodeCache: CopiedPromocodeCache
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val logger: LentaLogger
    val authStatusDataSource: AuthStatusDataSource
    val context: Context
    /**
     * Hook for when notifications have been marked read. The default does nothing, so an
     * implementer overrides it only when something must react. NotificationsDependenciesImpl
     * overrides it to refresh the unread state.
     */
    fun onNotificationsReadCompleted() { /* default no-op */ }
}
