/*
 * Navigation commands for the notification flow: open the enable screen for a source, open the
 * system settings for a package, show the permission prompt, or go back.
 */
package com.torletor.platform.enable.notifications

import com.torletor.platform.navigation.Command

sealed interface EnableNotificationsCommand : Command {
    data class OpenEnableNotifications(val source: String) : EnableNotificationsCommand
    data class OpenSystemNotificationSettings(val packageName: String) : EnableNotificationsCommand

    data object OpenAskPushPermission : EnableNotificationsCommand

    object Back : EnableNotificationsCommand
}
