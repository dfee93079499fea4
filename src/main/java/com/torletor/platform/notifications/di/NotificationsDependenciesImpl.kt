/*
 * Implements the feature dependencies by constructor injection, passing most values straight
 * through as interface overrides. Dispatchers, toggles, addresses and health metrics are extra
 * public properties that the interface does not declare. The unread-notifications handle is
 * private and is used only to react when notifications are marked read.
 */
package com.torletor.platform.notifications.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.notifications.NotificationsFactory
import com.torletor.kmp.notifications.data.NotificationsHttpClients
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

internal class NotificationsDependenciesImpl(
    override val router: Router,
    val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val authStatusDataSource: AuthStatusDataSource,
    override val context: Context,
    val togglesRepository: TogglesRepository,
    val addressesService: AddressesService,
    val snowPlowHealthMetrics: SnowPlowHealthMetrics,
    override val copiedPromocodeCache: CopiedPromocodeCache,
    override val promocodeCache: PromocodeCache,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val notificationsFactory: NotificationsFactory,
    override val notificationsHttpClients: NotificationsHttpClients,
    private val notificationsUnread: NotificationsUnread
) : NotificationsDependencies {
    /**
     * Forwards to the unread handle's refresh. NotificationsListFeature hands this method to its
     * read-completion object, so the list's read flow reaches this call.
     */
    override fun onNotificationsReadCompleted() {
        notificationsUnread.refresh()
    }
}
