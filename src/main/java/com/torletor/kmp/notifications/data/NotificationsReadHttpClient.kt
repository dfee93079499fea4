/*
 * Marks notifications as read through MessagesApi and reduces the gateway result to Completed or
 * Failed.
 */
package com.torletor.kmp.notifications.data

import com.gateway.api.v1.MarkAsReadRequest
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.MessagesApi
import com.torletor.kmp.notifications.list.mvi.NotificationsListError
import com.torletor.kmp.notifications.list.mvi.NotificationsListErrorKind
import com.torletor.kmp.notifications.list.repository.NotificationsMarkReadResult
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import java.util.concurrent.CancellationException

/** HTTP-реализация NotificationsReadClient поверх MessagesApi. */
class NotificationsReadHttpClient(client: GatewayClient) : NotificationsReadClient {
    private val api = MessagesApi(client)

    override suspend fun markRead(messageIds: List<String>): NotificationsMarkReadResult = try {
        // mapMarkRead throws away any success payload. Thrown exceptions that escape it are caught
        // below.
        api.markAsRead(MarkAsReadRequest(messageIds = messageIds)).mapMarkRead()
    } catch (e: CancellationException) {
        // Rethrown so cancellation isn't reported as a failed mark-read.
        throw e
    } catch (t: Throwable) {
        // An exception thrown by the API call becomes a CONNECTION failure with the exception's
        // message.
        NotificationsMarkReadResult.Failed(
            NotificationsListError(
                kind = NotificationsListErrorKind.CONNECTION,
                message = t.message,
            ),
        )
    }
}
