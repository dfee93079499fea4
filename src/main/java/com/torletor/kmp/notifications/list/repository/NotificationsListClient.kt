package com.torletor.kmp.notifications.list.repository

import com.torletor.kmp.notifications.list.mvi.NotificationsSection

interface NotificationsListClient {
    /**
     * Loads one page of a section; nextPage may be null, and size is passed as given.
     */
    suspend fun loadPage(section: NotificationsSection, nextPage: Int?, size: Int): NotificationsListPageResult
}
