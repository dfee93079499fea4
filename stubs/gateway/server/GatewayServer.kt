/*
 * Stand-in for the shop's gateway API server, which can't be had here: a small HTTP server on this
 * machine (127.0.0.1, a free port) that answers the calls the app makes from what it holds (the
 * catalogue in GatewayCatalog, the carts and sessions it has handed out) and what it is sent.
 * The app is pointed at it through its own developer setting for a custom server (see README).
 */
package gateway.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.openapitools.client.infrastructure.Serializer

class GatewayServer {

    private class Route(val method: String, val segments: List<String>, val answer: (GatewayCall) -> GatewayReply)

    private val routes = CopyOnWriteArrayList<Route>()
    private var server: HttpServer? = null

    var tls: SSLContext? = null
        private set

    val calls = CopyOnWriteArrayList<String>()

    val url: String get() = "${if (server is HttpsServer) "https" else "http"}://127.0.0.1:${checkNotNull(server).address.port}/"

    fun on(method: String, path: String, answer: (GatewayCall) -> GatewayReply) {
        routes += Route(method, path.split('/').filter { it.isNotEmpty() }, answer)
    }

    fun start(tls: SSLContext? = null): GatewayServer = apply {
        this.tls = tls
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), 0)
        server = (if (tls == null) HttpServer.create(address, 0) else HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(tls) }).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            executor = Executors.newCachedThreadPool()
            start()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        calls += "${exchange.requestMethod} $path"
        val segments = path.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        var params: Map<String, String>? = null
        val route = routes.firstOrNull { route ->
            route.method == exchange.requestMethod && match(route.segments, segments)?.also { params = it } != null
        }
        val reply = if (route == null) {
            GatewayReply.error(404, "not_found", "No such call: ${exchange.requestMethod} $path")
        } else {
            val call = GatewayCall(
                exchange.requestMethod,
                path,
                params.orEmpty(),
                query(exchange.requestURI.rawQuery),
                exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() },
                exchange.requestBody.readBytes().decodeToString(),
            )
            try {
                route.answer(call)
            } catch (e: GatewayException) {
                GatewayReply.error(e.status, e.code, e.message.orEmpty())
            }
        }
        val bytes = reply.body.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        pattern.zip(segments).forEach { (want, got) ->
            when {
                want.startsWith("{") && want.endsWith("}") -> params[want.substring(1, want.length - 1)] = got
                want != got -> return null
            }
        }
        return params
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.groupBy(
            { pair -> decode(pair.substringBefore('=')) },
            { pair -> decode(pair.substringAfter('=', "")) },
        ).mapValues { (_, values) -> values.joinToString(",") }

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)
}

class GatewayCall(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
) {
    val json: JsonObject get() = GatewayJson.parseToJsonElement(body).jsonObject

    fun <T> body(serializer: KSerializer<T>): T = GatewayJson.decodeFromString(serializer, body)

    fun param(name: String): String = params[name] ?: throw GatewayException(400, "bad_request", "No $name")
}

class GatewayReply(val status: Int, val body: String) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) = GatewayReply(status, element.toString())

        fun <T> json(serializer: KSerializer<T>, value: T, status: Int = 200) =
            GatewayReply(status, GatewayJson.encodeToString(serializer, value))

        fun empty(status: Int = 204) = GatewayReply(status, "")

        fun error(status: Int, code: String, message: String) = json(
            buildJsonObject {
                put("code", code)
                put("message", message)
            },
            status,
        )
    }
}

class GatewayException(val status: Int, val code: String, message: String) : RuntimeException(message)

val GatewayJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    serializersModule = Serializer.kotlinxSerializationAdapters
}
