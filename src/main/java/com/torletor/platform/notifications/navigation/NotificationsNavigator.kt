/*
 * Handles notification navigation commands by forwarding them to NotificationsAndroidNavigation.
 * canExecute accepts only NotificationsNavigationCommand, and execute casts without checking, so
 * it should be called only after canExecute returns true. Opening the list resolves the section
 * from the command or a toggle value, then hands a fragment carrying that section to the
 * navigation.
 */
package com.torletor.platform.notifications.navigation

import androidx.core.os.bundleOf
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.api.NotificationsAndroidNavigation
import com.torletor.platform.notifications.list.NotificationsListArgumentsParcelable
import com.torletor.platform.notifications.list.NotificationsListFragment
import com.torletor.platform.toggle.TogglesRepository

class NotificationsNavigator(
    private val androidNavigation: NotificationsAndroidNavigation,
    private val togglesRepository: TogglesRepository,
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is NotificationsNavigationCommand
    }

    override fun execute(command: Command) {
        // Any other Command type fails here with a ClassCastException.
        when (val navigationCommand = command as NotificationsNavigationCommand) {
            NotificationsNavigationCommand.Back -> androidNavigation.back()

            is NotificationsNavigationCommand.OpenAuthEnterPhone -> androidNavigation.openAuthEnterPhone()

            is NotificationsNavigationCommand.OpenNotificationsList -> {
                val source = navigationCommand.source
                // An explicit sectionType in the command wins. Otherwise the toggle string is
                // matched exactly: "orders" gives ORDERS, while "all", an unknown value or a
                // different letter case such as "Orders" gives ALL.
                val section = navigationCommand.sectionType
                    ?: when (togglesRepository.notificationDefaultSection()) {
                        "actions" -> SectionType.ACTIONS
                        "orders" -> SectionType.ORDERS
                        "promocodes" -> SectionType.PROMOCODES
                        "all" -> SectionType.ALL
                        else -> SectionType.ALL
                    }

                // The parcelable is stored under the key "ARGUMENTS", so the fragment must read it
                // back with the same key.
                val fragment = NotificationsListFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to NotificationsListArgumentsParcelable(
                            source = source,
                            sectionType = section
                        )
                    )
                }

                // isFullScreen is passed through from the command unchanged.
                androidNavigation.navigateToNotificationsList(
                    fragment = fragment,
                    isFullScreen = navigationCommand.isFullScreen
                )
            }

            is NotificationsNavigationCommand.OpenDeeplink -> {
                androidNavigation.navigateToDeeplink(
                    deeplink = navigationCommand.uri,
                    source = navigationCommand.source
                )
            }

            is NotificationsNavigationCommand.SnackBar -> {
                // The whole command is passed on, so the snackbar content is read from it by the
                // navigation layer.
                androidNavigation.showGlobalSnackBar(navigationCommand)
            }

            NotificationsNavigationCommand.OpenCatalog -> {
                androidNavigation.navigateToCatalog()
            }
        }
    }
}
