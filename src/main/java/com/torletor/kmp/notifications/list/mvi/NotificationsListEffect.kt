/*
 * Defines a closed set of effect values for the notifications list screen. They cover permission
 * status requests and results, lifecycle and session signals, retries and paging, visible-item
 * tracking, navigation targets and promo-code copying. Because the interface is sealed, an
 * exhaustive when over it must handle every case, so adding a case requires updating every such
 * when.
 */
package com.torletor.kmp.notifications.list.mvi

import com.torletor.kmp.notifications.common.data.NotificationAuthorization
import com.torletor.kmp.notifications.list.repository.NotificationsCopyOutcome

sealed interface NotificationsListEffect {
    data object RequestPermissionStatus : NotificationsListEffect
    data class PermissionStatusReceived(val authorization: NotificationAuthorization) : NotificationsListEffect
    data object PermissionStatusReadFailed : NotificationsListEffect

    data object ScreenShown : NotificationsListEffect

    data object RetryInitial : NotificationsListEffect
    data object RetryNextPage : NotificationsListEffect

    data class SelectSection(val section: NotificationsSection) : NotificationsListEffect
    data object LoadNextPage : NotificationsListEffect

    data class VisibleItemIdsChanged(val ids: List<String>) : NotificationsListEffect
    /**
     * A plain class rather than a data class, like NotificationBodyPressed, so equality is by
     * identity and two instances with the same ids are not equal.
     */
    class ViewportChanged(val visibleIds: List<String>) : NotificationsListEffect

    data object OpenAuth : NotificationsListEffect
    data object OpenCatalog : NotificationsListEffect
    data object OpenEnableNotifications : NotificationsListEffect

    data class NotificationActionPressed(val item: NotificationItem) : NotificationsListEffect
    class NotificationBodyPressed : NotificationsListEffect

    data object SessionChanged : NotificationsListEffect
    data object LifecycleResumed : NotificationsListEffect
    data object LifecycleStopped : NotificationsListEffect

    data object BackPressed : NotificationsListEffect
    data object NavigateBack : NotificationsListEffect
    data object EducationPressed : NotificationsListEffect
    data object OpenCatalogPressed : NotificationsListEffect

    data class OpenDeepLink(val uri: String) : NotificationsListEffect
    /**
     * CopyPromoFinished carries the same Long requestId, so a finished copy can be paired with the
     * request that started it.
     */
    data class CopyPromoRequested(val requestId: Long, val promoCode: String) : NotificationsListEffect
    data class CopyPromoFinished(
        val requestId: Long,
        val outcome: NotificationsCopyOutcome,
    ) : NotificationsListEffect
    data class ShowCopyResult(val outcome: NotificationsCopyOutcome) : NotificationsListEffect

    data class ShowRedirectCopyResultAndOpenDeepLink(
        val outcome: NotificationsCopyOutcome,
        val uri: String,
    ) : NotificationsListEffect
}
