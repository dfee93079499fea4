/*
 * Holds the analytics and router that the sheet fragment calls directly; it has no state or logic
 * of its own.
 */
package com.torletor.platform.enable.notifications.askpermission

import androidx.lifecycle.ViewModel
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics
import com.torletor.platform.navigation.Router

internal class AskPushPermissionViewModel(
    val analytics: EnableNotificationsAnalytics,
    val router: Router,
) : ViewModel()
