/*
 * Defines what a host must provide to run the enable-notifications feature. The container reads an
 * implementation of it from the initialization object and hands it to the component builder.
 */
package com.torletor.platform.enable.notifications.di

import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.notifications.NotificationsFactory
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker

interface EnableNotificationsDependencies : Dependencies {

    val analytics: EnableNotificationsAnalytics

    val logger: LentaLogger

    val notificationStatusChecker: NotificationStatusChecker

    val notificationsFactory: NotificationsFactory

    val router: Router
}
