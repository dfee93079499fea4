/*
 * Immutable state holding education visibility, its analytic source, whether a settings return is
 * awaited, and a nullable authorization.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import com.torletor.kmp.notifications.common.data.NotificationAuthorization

data class PermissionEducationState(
    val isEducationVisible: Boolean,
    val source: PermissionEducationAnalyticSource,
    val isSettingsReturnExpected: Boolean,
    val authorization: NotificationAuthorization?
)
