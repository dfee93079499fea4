/*
 * Outcome of marking notifications read: Completed on success, or Failed carrying the
 * NotificationsListError.
 */
package com.torletor.kmp.notifications.list.repository

import com.torletor.kmp.notifications.list.mvi.NotificationsListError

sealed interface NotificationsMarkReadResult {
    data object Completed : NotificationsMarkReadResult
    data class Failed(val error: NotificationsListError) : NotificationsMarkReadResult
}
