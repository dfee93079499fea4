/*
 * Part of the gateway server stand-in (GatewayServer): the calls of push notifications: the device's push tokens and the push statistics service.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

data class GatewayPushToken(val token: String, val service: String, val type: String)

data class GatewayPushEvent(val pushId: String, val token: String, val source: String, val eventType: String, val deviceType: String?)

class GatewayPushes {
    val tokens = ConcurrentHashMap<String, CopyOnWriteArrayList<GatewayPushToken>>()
    val events = CopyOnWriteArrayList<GatewayPushEvent>()

    val savedTokens: List<GatewayPushToken> get() = tokens.values.flatten()
}

private val pushesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPushes>())

val GatewayServer.pushes: GatewayPushes get() = pushesOf.getOrPut(this) { GatewayPushes() }

fun GatewayServer.pushRoutes() {
    on("POST", "/v2/users/tokens") { call ->
        val device = call.headers["x-device-id"] ?: throw GatewayException(400, "bad_request", "No device id")
        val body = call.json
        val token = body.text("token")?.takeIf { it.isNotBlank() } ?: throw GatewayException(400, "bad_request", "No token")
        val saved = GatewayPushToken(token, body.text("pushServiceType").orEmpty(), body.text("tokenType").orEmpty())
        pushes.tokens.getOrPut(device) { CopyOnWriteArrayList() }.apply {
            removeAll { it.service == saved.service && it.type == saved.type }
            add(saved)
        }
        GatewayReply.json(
            buildJsonObject {
                put("code", "SUCCESS")
                put("message", "")
            },
        )
    }
    on("POST", "/v1/push/notifications/accept") { call ->
        val pushed = call.json["pushes"]?.jsonArray.orEmpty().map { it.jsonObject }
        val known = pushes.savedTokens.map { it.token }.toSet()
        pushed.forEach { push ->
            val token = push.text("fcmToken").orEmpty()
            if (token !in known) throw GatewayException(400, "unknown_token", "No device saved the token $token")
        }
        pushes.events += pushed.map { push ->
            GatewayPushEvent(
                push.text("pushId").orEmpty(),
                push.text("fcmToken").orEmpty(),
                push.text("source").orEmpty(),
                push.text("eventType").orEmpty(),
                push.text("deviceType"),
            )
        }
        GatewayReply.json(buildJsonObject { put("success", true) })
    }
}
