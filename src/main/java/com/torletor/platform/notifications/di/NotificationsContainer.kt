/*
 * Holds the notifications API and builds it through the generated component factory from the
 * supplied dependencies.
 */
package com.torletor.platform.notifications.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.notifications.NotificationsApi

object NotificationsContainer : DoubleCheckContainer<NotificationsApi, NotificationsDependencies>(
    { dependencies ->
        DaggerNotificationsComponent.factory().create(dependencies)
    }
)
