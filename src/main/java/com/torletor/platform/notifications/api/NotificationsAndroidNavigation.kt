/*
 * Declares the navigation actions the notifications feature asks its host to perform: going back,
 * phone login, source-tagged deeplinks, catalog, global snackbars and showing the list fragment.
 */
package com.torletor.platform.notifications.api

import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.notifications.list.NotificationsListFragment

interface NotificationsAndroidNavigation {
    fun back()
    fun openAuthEnterPhone()
    fun navigateToDeeplink(deeplink: String, source: NotificationsSource)
    fun navigateToCatalog()
    fun showGlobalSnackBar(snackBar: NotificationsNavigationCommand.SnackBar)
    /**
     * The fragment is shown either full-screen or not, depending on isFullScreen.
     */
    fun navigateToNotificationsList(
        fragment: NotificationsListFragment,
        isFullScreen: Boolean
    )
}
