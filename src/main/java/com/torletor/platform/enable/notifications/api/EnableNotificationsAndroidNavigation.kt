/*
 * Declares the navigation actions of the notifications flow: open the enable screen or the
 * ask-permission sheet, go back, and open the system notification settings for a given package
 * name.
 */
package com.torletor.platform.enable.notifications.api

import com.torletor.platform.enable.notifications.EnableFragment
import com.torletor.platform.enable.notifications.askpermission.AskPushPermissionSheetFragment

interface EnableNotificationsAndroidNavigation {

    fun navigateToEnableNotifications(fragment: EnableFragment)

    fun showAskPushPermission(fragment: AskPushPermissionSheetFragment)

    fun back()

    fun openSystemNotificationSettings(packagingName: String)
}
