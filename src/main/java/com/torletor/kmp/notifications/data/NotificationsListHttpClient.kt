/*
 * Loads one page of notifications for a section from MessagesApi and turns the response into
 * domain items. Gateway results go through mapNotificationsList. Exceptions thrown outside that
 * mapping become CONNECTION failures, and cancellation is rethrown.
 */
package com.torletor.kmp.notifications.data

import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.MessagesApi
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListError
import com.torletor.kmp.notifications.list.mvi.NotificationsListErrorKind
import com.torletor.kmp.notifications.list.mvi.NotificationsListResult
import com.torletor.kmp.notifications.list.mvi.NotificationsSection
import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import java.util.concurrent.CancellationException

/** HTTP-реализация NotificationsListClient поверх MessagesApi. */
class NotificationsListHttpClient(client: GatewayClient) : NotificationsListClient {
    private val api = MessagesApi(client)

    override suspend fun loadPage(
        section: NotificationsSection,
        offset: Int?,
        limit: Int,
    ): NotificationsListResult<List<NotificationItem>> = try {
        // The same DTO section is sent in the request and used to pick the matching section out of
        // the response.
        val gatewaySection = section.toGatewaySection()
        // offset and limit are passed to the API without checks.
        api.getMessages(
            offset = offset,
            limit = limit,
            section = gatewaySection,
        ).mapNotificationsList { it.toFeedPage(gatewaySection) }
    } catch (e: CancellationException) {
        // Keeps coroutine cancellation from being reported as a connection error.
        throw e
    } catch (t: Throwable) {
        // Covers exceptions from the API call itself, before any GatewayResult exists.
        NotificationsListResult.Failure(
            NotificationsListError(
                kind = NotificationsListErrorKind.CONNECTION,
                message = t.message,
            ),
        )
    }
}
