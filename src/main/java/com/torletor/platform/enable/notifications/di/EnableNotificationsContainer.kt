/*
 * Builds the enable-notifications Dagger component from an initialization object, feeding the
 * host's dependency set and the Android context into the generated builder.
 */
package com.torletor.platform.enable.notifications.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.enable.notifications.EnableNotificationsApi

object EnableNotificationsContainer : DoubleCheckContainer<EnableNotificationsApi, EnableNotificationsInitialization>(
    { initialization ->
        DaggerEnableNotificationsDaggerComponent.builder()
            .dependencies(initialization.dependencies)
            .context(initialization.context)
            .build()
    }
)
