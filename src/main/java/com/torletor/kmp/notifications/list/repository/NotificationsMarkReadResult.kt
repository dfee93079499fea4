package com.torletor.kmp.notifications.list.repository

import com.torletor.kmp.notifications.list.mvi.NotificationsListError

/**
 * Outcome of marking notifications read: Completed, or Failed carrying a list error.
 */
internal sealed interface NotificationsMarkReadResult {
    data object Completed : NotificationsMarkReadResult
    data class Failed(val error: NotificationsListError) : NotificationsMarkReadResult
}
