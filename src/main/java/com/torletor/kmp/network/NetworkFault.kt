/*
 * Classifies a failed response into a single fault kind, using its status code and body. The order
 * of checks in from decides the kind. A WAF block comes first. A gateway 403 permission denial
 * comes next and becomes Unauthorized. A monolith-shaped fault follows, then any gateway fault,
 * then status 400, then an empty body. Anything else is Unreadable.
 */
package com.torletor.kmp.network

import com.torletor.kmp.gateway.GatewayErrorCode
import com.torletor.kmp.gateway.GatewayFault
import com.torletor.kmp.gateway.readGatewayFault
import com.torletor.kmp.monolith.MonolithFault
import com.torletor.kmp.monolith.readFault
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

public sealed interface NetworkFault {
    public object Unreadable : NetworkFault
    public object NoResponse : NetworkFault
    public object BadRequest : NetworkFault
    public class Unauthorized(public val message: String?) : NetworkFault
    public object BlockedByWaf : NetworkFault
    public class Gateway public constructor(public val fault: GatewayFault) : NetworkFault
    public class Monolith public constructor(public val fault: MonolithFault) : NetworkFault

    public companion object {
        public fun from(statusCode: Int, body: ByteArray): NetworkFault {
            if (isWafBlock(statusCode, body)) return BlockedByWaf
            // The body is decoded as UTF-8 and parsed to JSON. A serialization failure or a
            // non-object result gives null, so malformed bodies fall through to the status and
            // emptiness checks.
            val gatewayJson = try {
                Json.parseToJsonElement(body.decodeToString()) as? JsonObject
            } catch (e: SerializationException) {
                null
            }
            val gateway = gatewayJson?.let { readGatewayFault(it) }
            // Only a 403 whose gateway fault is known as PERMISSION_DENIED becomes Unauthorized,
            // carrying the gateway message. Other gateway faults are reported only after the
            // monolith check.
            val gatewayUnauthorized = gateway
                ?.takeIf { statusCode == 403 && it.known == GatewayErrorCode.PERMISSION_DENIED }
                ?.let { Unauthorized(it.message) }
            if (gatewayUnauthorized != null) return gatewayUnauthorized
            val monolithJson = try {
                Json.parseToJsonElement(body.decodeToString()) as? JsonObject
            } catch (e: SerializationException) {
                null
            }
            // A monolith fault carries a numeric "code" and a non-empty string "message".
            val monolith = monolithJson
                ?.takeIf { json ->
                    val code = json["code"] as? JsonPrimitive ?: return@takeIf false
                    val message = json["message"] as? JsonPrimitive ?: return@takeIf false
                    // For example, {"code":12,"message":"x"} passes. A quoted "12", a fractional
                    // code or an empty message fails, and then readFault is not called.
                    !code.isString && code.intOrNull != null && message.isString &&
                        !message.contentOrNull.isNullOrEmpty()
                }
                ?.let { readFault(it) }
            // Monolith is tested before gateway, so a body that both readers accept is reported as
            // Monolith. An empty body with status 400 gives BadRequest, not NoResponse.
            return when {
                monolith != null -> Monolith(monolith)
                gateway != null -> Gateway(gateway)
                statusCode == 400 -> BadRequest
                body.isEmpty() -> NoResponse
                else -> Unreadable
            }
        }
    }
}
