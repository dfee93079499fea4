/*
 * Marks the given notification ids as read through the read client and, only when that call
 * reports Completed, tells the completion callback; a Failed result is logged as a warning with
 * its error kind and is not rethrown.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.repository.NotificationsMarkReadResult
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

// If the coroutine was cancelled after markRead succeeded, onCompleted is skipped.
internal suspend fun CoroutineScope.markReadAndComplete(
    client: NotificationsReadClient,
    ids: List<String>,
    completion: NotificationsReadCompletion,
    logger: LentaLogger,
) {
    when (val result = client.markRead(ids)) {
        NotificationsMarkReadResult.Completed -> {
            // ensureActive throws CancellationException, which reaches the caller instead of being
            // logged.
            currentCoroutineContext().ensureActive()
            completion.onCompleted()
        }
        is NotificationsMarkReadResult.Failed ->
            logger.logWarning("NotificationsList", "Failed to mark notifications as read: ${result.error.kind}", null)
    }
}
