/*
 * Lists every screen action and lifecycle event that NotificationsListViewModel.accept receives.
 * Because the interface is sealed and accept uses when as an expression, each new subtype must be
 * mapped to an effect or to null before it compiles.
 */
package com.torletor.platform.notifications.list.intent

import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.list.entity.Notification
import com.torletor.platform.view.state.LifecycleState

internal sealed interface NotificationsListIntent {
    data class LifecycleChanged(val state: LifecycleState) : NotificationsListIntent
    data class SelectSection(val section: SectionType) : NotificationsListIntent
    data object RetryInitial : NotificationsListIntent
    data object ScrolledToBottom : NotificationsListIntent
    data object MarkAsRead : NotificationsListIntent
    data class VisibleNotifications(val ids: List<String>) : NotificationsListIntent
    data class NotificationClicked(val notification: Notification) : NotificationsListIntent
    data object Back : NotificationsListIntent
    data object OpenCatalog : NotificationsListIntent
    data object OpenNotificationSettings : NotificationsListIntent
    /**
     * accept maps this intent to null, so bottom sheet visibility never reaches the model.
     */
    data class BottomSheetState(val isShown: Boolean) : NotificationsListIntent
}
