/*
 * Declares paged loading of notifications: each call fetches up to limit items of one section,
 * starting from an optional offset.
 */
package com.torletor.kmp.notifications.list.repository

import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListResult
import com.torletor.kmp.notifications.list.mvi.NotificationsSection

interface NotificationsListClient {
    suspend fun loadPage(section: NotificationsSection, offset: Int?, limit: Int): NotificationsListResult<List<NotificationItem>>
}
