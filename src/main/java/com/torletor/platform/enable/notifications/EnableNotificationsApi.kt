/*
 * Exposes the two component factories that the notification screens look up through the
 * application's component registry.
 */
package com.torletor.platform.enable.notifications

import com.lansatec.feature.api.Component

interface EnableNotificationsApi : Component {
    val enableNotificationsComponentFactory: EnableNotificationsComponent.Factory
    val askPushPermissionComponentFactory: AskPushPermissionComponent.Factory
}
