/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the notification centre: the messages the server
 * holds by section and page, the count of the unread ones, and marking them read.
 */
package gateway.server

import com.gateway.api.v1.GetMessagesResponse
import com.gateway.api.v1.GetMessagesResponseSectionsInner
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.MessageType
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.Status
import com.gateway.api.v1.MarkAsReadRequest
import com.gateway.api.v1.MarkAsReadResponse
import com.gateway.api.v1.PrivateMessagesSection
import com.gateway.api.v1.UnreadCountResponse
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

private typealias Message = GetMessagesResponseSectionsInnerMessagesInner

class GatewayMessages {
    @Volatile var up = true
    val all = CopyOnWriteArrayList<Message>()

    fun add(message: Message) {
        all.add(0, message)
    }

    fun unread(): List<Message> = all.filter { it.status != Status.READ }

    fun markRead(ids: List<String>) {
        all.replaceAll { if (it.messageId in ids) it.copy(status = Status.READ) else it }
    }

    fun of(section: PrivateMessagesSection): List<Message> = when (section) {
        PrivateMessagesSection.ALL -> all
        PrivateMessagesSection.ACTIONS -> all.filter { it.messageType == MessageType.ACTIONS }
        PrivateMessagesSection.PROMOCODES -> all.filter { it.promoCode != null }
        PrivateMessagesSection.ORDERS -> all.filter { it.messageType in ORDER_TYPES }
    }

    private companion object {
        val ORDER_TYPES = setOf(MessageType.STATUS, MessageType.STATUS_ORDER, MessageType.SYSTEM_ORDER, MessageType.SURVEY_ORDER)
    }
}

private val messagesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayMessages>())

val GatewayServer.messages: GatewayMessages get() = messagesOf.getOrPut(this) { GatewayMessages() }

fun GatewayServer.messagesRoutes() {
    on("GET", "/v1/messages/get") { call ->
        if (!messages.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The messages service is down")
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val asked = call.query["section"]?.let { alias -> PrivateMessagesSection.entries.firstOrNull { it.value == alias } }
        val sections = (asked?.let(::listOf) ?: PrivateMessagesSection.entries).map { section ->
            GetMessagesResponseSectionsInner(section, messages.of(section).drop(offset).take(limit))
        }
        val pages = (asked?.let(messages::of) ?: messages.all).size.let { if (limit == Int.MAX_VALUE) 1 else (it + limit - 1) / limit }
        GatewayReply.json(GetMessagesResponse.serializer(), GetMessagesResponse(sections, pages))
    }
    on("GET", "/v1/messages/unreadcount") {
        GatewayReply.json(UnreadCountResponse.serializer(), UnreadCountResponse(messages.unread().size))
    }
    on("POST", "/v1/messages/markasread") { call ->
        val ids = call.body(MarkAsReadRequest.serializer()).messageIds
        ids.firstOrNull { id -> messages.all.none { it.messageId == id } }?.let { throw GatewayException(404, "message_not_found", "No message $it") }
        messages.markRead(ids)
        GatewayReply.json(MarkAsReadResponse.serializer(), MarkAsReadResponse(true))
    }
}
