package com.torletor.kmp.notifications.unread.api.kmp

data class NotificationsUnreadState(
    val count: Int? = null,
) {
    val unreadCount: Int? get() = count
}
