/*
 * Component contract that exposes the factory for the notifications list component.
 */
package com.torletor.platform.notifications

import com.lansatec.feature.api.Component
import com.torletor.platform.notifications.list.NotificationsListComponent

public interface NotificationsApi : Component {
    public val notificationsListComponentFactory: NotificationsListComponent.Factory
}
