/*
 * Holds one immutable snapshot of the notifications list screen. isScrolledToBottom defaults to
 * false when not given, and showBottomSheet may be null.
 */
package com.torletor.platform.notifications.list.viewstate

import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.list.entity.Notification
import kotlinx.collections.immutable.ImmutableList

data class NotificationsListViewState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val isScrolledToBottom: Boolean = false,
    val fullscreenError: FullScreenErrorState?,
    val notifications: ImmutableList<Notification>,
    val showBottomSheet: Boolean?,
    val section: SectionType
) {

    /**
     * Both texts come from the mapper's error formatter.
     */
    data class FullScreenErrorState(
        val title: String,
        val subtitle: String,
    )
}
