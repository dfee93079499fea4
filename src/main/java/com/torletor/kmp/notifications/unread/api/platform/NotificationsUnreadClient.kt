package com.torletor.kmp.notifications.unread.api.platform

interface NotificationsUnreadClient {
    /**
     * Number of unread notifications, or null when it could not be loaded.
     */
    suspend fun countUnread(): Int?
}
