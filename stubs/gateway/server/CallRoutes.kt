/*
 * Part of the gateway server stand-in (GatewayServer): signing in by a flash call. The call's start gives the
 * phone a number to call; a device's websocket token; the realtime server (Centrifugo's protobuf protocol over
 * a websocket, over the server's TLS) on which a device hears that its phone called; the session that the
 * passport it heard starts.
 */
package gateway.server

import com.gateway.api.v1.AuthSessionGuestTokenResponse
import com.gateway.api.v1.CallAuthStart200Response
import com.gateway.api.v1.CallAuthStart200ResponseParameters
import com.gateway.api.v1.CallAuthStartRequest
import com.gateway.api.v1.GetAnonymousTokenByDeviceIdResponse
import com.google.protobuf.ByteString
import io.github.centrifugal.centrifuge.internal.protocol.Protocol
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GatewayFlashCall(val phone: String, val number: String, val deviceId: String)

class GatewayFlashCalls {
    private val started = ConcurrentHashMap<String, GatewayFlashCall>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    fun of(phone: String): GatewayFlashCall? = started[phone]

    fun start(phone: String, deviceId: String): GatewayFlashCall =
        GatewayFlashCall(phone, "7800%07d".format(random.nextInt(10000000)), deviceId).also { started[phone] = it }

    fun token(deviceId: String): String = UUID.randomUUID().toString().also { tokens[it] = deviceId }

    fun deviceOf(token: String): String? = tokens[token]

    fun made(call: GatewayFlashCall) {
        started.remove(call.phone, call)
    }
}

class GatewayRealtime(private val calls: GatewayFlashCalls, tls: SSLContext) {

    private class Client(val output: OutputStream) {
        @Volatile var deviceId: String? = null
        val channels = CopyOnWriteArrayList<String>()
    }

    private val socket = tls.serverSocketFactory.createServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = CopyOnWriteArrayList<Client>()

    val url = "wss://127.0.0.1:${socket.localPort}/connection/websocket"

    init {
        thread(isDaemon = true, name = "gateway-realtime") {
            while (true) socket.accept().let { thread(isDaemon = true) { it.use(::serve) } }
        }
    }

    fun hears(deviceId: String): Boolean = clients.any { it.deviceId == deviceId && it.channels.isNotEmpty() }

    fun publish(deviceId: String, data: ByteArray): Boolean =
        clients.filter { it.deviceId == deviceId }.flatMap { client -> client.channels.map { client to it } }.onEach { (client, channel) ->
            val push = Protocol.Push.newBuilder().setChannel(channel).setPub(Protocol.Publication.newBuilder().setData(ByteString.copyFrom(data)))
            client.send(ByteArrayOutputStream().also { Protocol.Reply.newBuilder().setPush(push).build().writeDelimitedTo(it) }.toByteArray())
        }.isNotEmpty()

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val head = generateSequence { input.line() }.takeWhile { it.isNotEmpty() }.toList()
        val key = head.first { it.startsWith("sec-websocket-key:", ignoreCase = true) }.substringAfter(':').trim()
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest("${key}258EAFA5-E914-47DA-95CA-C5AB0DC85B11".toByteArray()))
        val output = socket.getOutputStream()
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\nSec-WebSocket-Protocol: centrifuge-protobuf\r\n\r\n".toByteArray())
        output.flush()
        val client = Client(output).also { clients += it }
        try {
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                val length = when (val short = second and 0x7f) {
                    126 -> input.readUnsignedShort().toLong()
                    127 -> input.readLong()
                    else -> short.toLong()
                }
                val mask = ByteArray(if (second and 0x80 != 0) 4 else 0).also(input::readFully)
                val payload = ByteArray(length.toInt()).also(input::readFully)
                if (mask.isNotEmpty()) payload.indices.forEach { payload[it] = (payload[it].toInt() xor mask[it % 4].toInt()).toByte() }
                when (first and 0x0f) {
                    8 -> return client.send(payload, 8)
                    9 -> client.send(payload, 10)
                    1, 2 -> client.send(answer(client, payload))
                }
            }
        } finally {
            clients -= client
        }
    }

    private fun answer(client: Client, commands: ByteArray): ByteArray {
        val input = ByteArrayInputStream(commands)
        val replies = ByteArrayOutputStream()
        while (input.available() > 0) {
            val command = Protocol.Command.parseDelimitedFrom(input) ?: break
            val reply = Protocol.Reply.newBuilder().setId(command.id)
            when {
                command.hasConnect() -> when (val device = calls.deviceOf(command.connect.token)) {
                    null -> reply.setError(Protocol.Error.newBuilder().setCode(109).setMessage("token expired"))
                    else -> {
                        client.deviceId = device
                        reply.setConnect(Protocol.ConnectResult.newBuilder().setClient(UUID.randomUUID().toString()).setVersion("0.0.0"))
                    }
                }
                command.hasSubscribe() -> {
                    val channel = command.subscribe.channel
                    if (client.deviceId != null && channel.substringAfter('#').startsWith("${client.deviceId}_")) {
                        client.channels += channel
                        reply.setSubscribe(Protocol.SubscribeResult.getDefaultInstance())
                    } else {
                        reply.setError(Protocol.Error.newBuilder().setCode(103).setMessage("permission denied"))
                    }
                }
                command.hasUnsubscribe() -> {
                    client.channels -= command.unsubscribe.channel
                    reply.setUnsubscribe(Protocol.UnsubscribeResult.getDefaultInstance())
                }
                command.id == 0 -> continue
                else -> reply.setError(Protocol.Error.newBuilder().setCode(104).setMessage("method not found"))
            }
            reply.build().writeDelimitedTo(replies)
        }
        return replies.toByteArray()
    }

    private fun Client.send(payload: ByteArray, opcode: Int = 2) {
        if (payload.isEmpty() && opcode == 2) return
        synchronized(this) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> output.write(byteArrayOf(126.toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
                else -> output.write(byteArrayOf(127.toByte(), 0, 0, 0, 0, (payload.size shr 24).toByte(), (payload.size shr 16).toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
            }
            output.write(payload)
            output.flush()
        }
    }

    private fun DataInputStream.line(): String? {
        val bytes = ByteArrayOutputStream()
        while (true) {
            when (val next = read()) {
                -1 -> return null
                '\n'.code -> return bytes.toString(Charsets.UTF_8).trimEnd('\r')
                else -> bytes.write(next)
            }
        }
    }
}

private val flashCallsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayFlashCalls>())
private val realtimeOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayRealtime>())

val GatewayServer.flashCalls: GatewayFlashCalls get() = flashCallsOf.getOrPut(this) { GatewayFlashCalls() }

val GatewayServer.realtime: GatewayRealtime get() = realtimeOf.getOrPut(this) { GatewayRealtime(flashCalls, checkNotNull(tls) { "The realtime server needs TLS" }) }

fun GatewayServer.dial(phone: String, number: String): Boolean {
    val call = flashCalls.of(phone)?.takeIf { it.number == number } ?: return false
    val (user, _) = accounts.signUp(phone)
    val jwt = accounts.passport(user)
    val message = buildJsonObject {
        put("jwt", buildJsonObject { put("access", jwt.access); put("refresh", jwt.refresh) })
        put("passportId", user.passportId)
    }
    return realtime.publish(call.deviceId, message.toString().encodeToByteArray()).also { if (it) flashCalls.made(call) }
}

fun GatewayServer.callRoutes() {
    val calls = flashCalls
    on("POST", "/v1/auth/call/start") { call ->
        val phone = call.body(CallAuthStartRequest.serializer()).phoneNumber
        if (!Regex("7\\d{10}").matches(phone)) throw GatewayException(400, "INVALID_PHONE", "Wrong phone number")
        val started = calls.start(phone, call.headers["deviceid"].orEmpty())
        GatewayReply.json(
            CallAuthStart200Response.serializer(),
            CallAuthStart200Response(CallAuthStart200ResponseParameters(started.number, "tel:+${started.number}")),
        )
    }
    on("POST", "/v1/ws/get-anonymous-token-by-device-id") { call ->
        val deviceId = call.headers["deviceid"] ?: throw GatewayException(400, "bad_request", "No DeviceId")
        GatewayReply.json(
            GetAnonymousTokenByDeviceIdResponse.serializer(),
            GetAnonymousTokenByDeviceIdResponse(calls.token(deviceId), System.currentTimeMillis() / 1000 + 3600),
        )
    }
    on("POST", "/v1/auth/session/start") { call ->
        val user = call.headers["passportaccesstoken"]?.let(accounts::userOfPassport)
            ?: throw GatewayException(401, "unauthorized", "Unknown passport token")
        val guest = sessions.of(call)
        val session = sessions.issue().apply {
            guest?.let { type = it.type; storeId = it.storeId; addressId = it.addressId }
        }
        accounts.bind(session.token, user)
        GatewayReply.json(AuthSessionGuestTokenResponse.serializer(), AuthSessionGuestTokenResponse(session.token))
    }
}
