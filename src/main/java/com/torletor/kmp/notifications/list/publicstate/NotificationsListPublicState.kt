/*
 * Snapshot of the notifications list as seen outside the store: items, section, and flags for
 * loading, errors, paging, emptiness and education.
 */
package com.torletor.kmp.notifications.list.publicstate

import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListError
import com.torletor.kmp.notifications.list.mvi.NotificationsSection

/**
 * Initial loading and next-page loading each have their own flag and nullable error.
 */
data class NotificationsListPublicState(
    val items: List<NotificationItem>,
    val section: NotificationsSection,
    val isInitialLoading: Boolean,
    val initialError: NotificationsListError?,
    val isNextPageLoading: Boolean,
    val nextPageError: NotificationsListError?,
    val isLastPage: Boolean,
    val isEmpty: Boolean,
    val isEducationVisible: Boolean,
)
