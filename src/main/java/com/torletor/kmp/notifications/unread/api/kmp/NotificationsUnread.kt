package com.torletor.kmp.notifications.unread.api.kmp

import kotlinx.coroutines.flow.StateFlow

interface NotificationsUnread {

    val state: StateFlow<NotificationsUnreadState>

    fun refresh()
}
