package com.torletor.kmp.notifications.unread

import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnreadState
import com.torletor.kmp.notifications.unread.api.platform.NotificationsUnreadClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Счётчик непрочитанных уведомлений поверх NotificationsUnreadClient. */
class DefaultNotificationsUnread(
    private val client: NotificationsUnreadClient,
    private val scope: CoroutineScope,
) : NotificationsUnread {

    private val mutableState = MutableStateFlow(NotificationsUnreadState())
    override val state: StateFlow<NotificationsUnreadState> = mutableState.asStateFlow()

    private var refreshJob: Job? = null

    override fun refresh() {
        refreshJob?.cancel()
        refreshJob = scope.launch {
            mutableState.value = NotificationsUnreadState(count = client.countUnread())
        }
    }
}
