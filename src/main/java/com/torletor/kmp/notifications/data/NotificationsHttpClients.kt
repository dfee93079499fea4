/*
 * Builds the notifications list and read clients on one shared GatewayClient.
 */
package com.torletor.kmp.notifications.data

import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient

/** Фабрика HTTP-клиентов разделов уведомлений поверх общего GatewayTransport. */
class NotificationsHttpClients(transport: GatewayTransport) {
    /**
     * A single client configured with the lenient notifications JSON settings, shared by both API
     * clients below.
     */
    private val client = GatewayClient(transport = transport, json = NOTIFICATIONS_GATEWAY_JSON)
    val list: NotificationsListHttpClient = NotificationsListHttpClient(client)
    val read: NotificationsReadHttpClient = NotificationsReadHttpClient(client)
}
