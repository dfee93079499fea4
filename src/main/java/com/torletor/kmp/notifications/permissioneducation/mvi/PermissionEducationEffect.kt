/*
 * Lists the inputs the permission education model accepts from outside. The model wraps each one
 * in PermissionEducationStoreEffect.Public before handing it to its store. Most cases carry no
 * data: OpenEnable names the analytics source, and StatusReceived carries the current
 * NotificationAuthorization.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import com.torletor.kmp.notifications.common.data.NotificationAuthorization

sealed interface PermissionEducationEffect {
    /**
     * Omitting source attributes the flow to NOTIFICATIONS.
     */
    data class OpenEnable(
        val source: PermissionEducationAnalyticSource = PermissionEducationAnalyticSource.NOTIFICATIONS,
    ) : PermissionEducationEffect

    data class StatusReceived(
        val authorization: NotificationAuthorization,
    ) : PermissionEducationEffect

    data object LifecycleResumed : PermissionEducationEffect

    data object RequestAuthorization : PermissionEducationEffect

    data object RequestStatus : PermissionEducationEffect

    data object OpenSettings : PermissionEducationEffect

    data object SettingsCtaPressed : PermissionEducationEffect

    data object InboxCtaPressed : PermissionEducationEffect

    data object CloseIconPressed : PermissionEducationEffect

    data object CloseEnable : PermissionEducationEffect

    data object StatusReadFailed : PermissionEducationEffect
}
