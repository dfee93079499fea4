package com.torletor.kmp.notifications.unread.api.platform

interface NotificationsUnreadClient {
    suspend fun countUnread(): Int?
}
