/*
 * Collects host-provided services into one constructor-built holder that satisfies the feature's
 * dependency contract.
 */
package com.torletor.platform.enable.notifications.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.notifications.NotificationsFactory
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker

/**
 * Internal, so only this module can construct it. The dispatchers are held privately and are not
 * exposed through the interface.
 */
internal class EnableNotificationsDependenciesImpl(
    override val router: Router,
    override val logger: LentaLogger,
    private val dispatchers: AppDispatchers,
    override val analytics: EnableNotificationsAnalytics,
    override val notificationStatusChecker: NotificationStatusChecker,
    override val notificationsFactory: NotificationsFactory
) : EnableNotificationsDependencies
