package com.torletor.kmp.notifications.unread.api.kmp

data class NotificationsUnreadState(
    val count: Int? = null,
)
