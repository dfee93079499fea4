/*
 * Contract for marking a batch of message ids read, returning NotificationsMarkReadResult.
 */
package com.torletor.kmp.notifications.list.repository

interface NotificationsReadClient {
    suspend fun markRead(messageIds: List<String>): NotificationsMarkReadResult
}
