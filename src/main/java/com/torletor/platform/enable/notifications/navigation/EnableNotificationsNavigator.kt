/*
 * Routes enable-notifications navigation commands to the Android navigation interface. canExecute
 * claims only EnableNotificationsCommand instances, and execute casts the command and dispatches
 * each variant to one call on enableNotificationsNavigation, building the fragment to show where
 * one is needed.
 */
package com.torletor.platform.enable.notifications.navigation

import androidx.core.os.bundleOf
import com.torletor.platform.enable.notifications.EnableFragment
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.enable.notifications.api.EnableNotificationsAndroidNavigation
import com.torletor.platform.enable.notifications.askpermission.AskPushPermissionSheetFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

internal class EnableNotificationsNavigator(
    val enableNotificationsNavigation: EnableNotificationsAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is EnableNotificationsCommand
    }

    override fun execute(command: Command) {
        // The cast throws ClassCastException for any other command type, so callers must check
        // canExecute first.
        when (val command = command as EnableNotificationsCommand) {
            is EnableNotificationsCommand.Back -> enableNotificationsNavigation.back()
            is EnableNotificationsCommand.OpenEnableNotifications -> {
                // A new EnableFragment is built for each command, and the command's source goes
                // into its arguments under the key "source", which whatever reads it must match.
                enableNotificationsNavigation.navigateToEnableNotifications(
                    EnableFragment().also { fragment ->
                        fragment.arguments = bundleOf(
                            Pair("source", command.source)
                        )
                    }
                )
            }

            // This variant is matched by equality rather than by type check. A fresh sheet
            // fragment is still created on every command.
            EnableNotificationsCommand.OpenAskPushPermission -> {
                enableNotificationsNavigation.showAskPushPermission(AskPushPermissionSheetFragment())
            }

            is EnableNotificationsCommand.OpenSystemNotificationSettings -> {
                enableNotificationsNavigation.openSystemNotificationSettings(command.packageName)
            }
        }
    }
}
