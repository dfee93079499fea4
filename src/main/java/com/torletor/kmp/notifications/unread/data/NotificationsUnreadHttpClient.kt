package com.torletor.kmp.notifications.unread.data

import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.MessagesApi
import com.torletor.kmp.notifications.data.NOTIFICATIONS_GATEWAY_JSON
import com.torletor.kmp.notifications.unread.api.platform.NotificationsUnreadClient
import java.util.concurrent.CancellationException

/** HTTP-реализация NotificationsUnreadClient поверх MessagesApi. */
class NotificationsUnreadHttpClient(transport: GatewayTransport) : NotificationsUnreadClient {
    private val api = MessagesApi(GatewayClient(transport = transport, json = NOTIFICATIONS_GATEWAY_JSON))

    override suspend fun countUnread(): Int? = try {
        val result = api.countUnreadMessages()
        if (result is GatewayResult.Success) result.value.count else null
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        null
    }
}
