/*
 * Closed set of navigation commands raised by notifications screens. Snackbar commands carry a
 * text, while deeplink and list commands carry the NotificationsSource they came from. Object
 * commands carry no data.
 */
package com.torletor.platform.notifications

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Command
import com.torletor.platform.notifications.analytics.additional.NotificationsSource

public sealed interface NotificationsNavigationCommand : Command {
    public sealed interface SnackBar : NotificationsNavigationCommand {
        public data class Success(public val text: String) : SnackBar
        public data class Error(public val text: String) : SnackBar
    }

    /**
     * sectionType defaults to null and isFullScreen to false when callers pass only the source.
     */
    public data class OpenNotificationsList(
        val source: NotificationsSource,
        val sectionType: SectionType? = null,
        val isFullScreen: Boolean = false
    ) : NotificationsNavigationCommand

    public object Back : NotificationsNavigationCommand
    public data class OpenDeeplink(
        val uri: String,
        val source: NotificationsSource
    ) : NotificationsNavigationCommand

    public object OpenCatalog : NotificationsNavigationCommand

    /**
     * Defaults the phone entry source to NOTIFICATIONS_LIST.
     */
    public data class OpenAuthEnterPhone(
        val source: EnterPhoneSource = EnterPhoneSource.NOTIFICATIONS_LIST
    ) : NotificationsNavigationCommand
}
