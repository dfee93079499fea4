package com.torletor.kmp.gateway.client

import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkHandling
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.NetworkStatus
import com.torletor.kmp.network.encodeQueryComponent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Builds gateway requests from declared operations, sends them through [GatewayTransport] and maps
 * each transport outcome to a [GatewayResult]. Routing, body reading, status→fault classification
 * and decode-failure→outcome are all fixed here.
 */
public class GatewayClient(
    private val transport: GatewayTransport,
    private val json: Json,
) {
    /**
     * Performs one already-built [request] and maps the transport outcome to a [GatewayResult]. A
     * failed decode of a success body becomes [GatewayResult.Undecodable] rather than an exception.
     */
    private suspend fun perform(
        request: GatewayRequest,
        decode: (ByteArray) -> Any?,
    ): GatewayResult<Any?> {
        // Hooks are fetched before the try so the cancellation handler can notify the same
        // observers; an exception from hooksFor itself reaches no observer.
        val hooks = transport.hooksFor(request)
        val result: GatewayResult<Any?>
        try {
            result =
                when (val outcome = transport.send(request, hooks)) {
                    is NetworkResult.Answered -> answered(outcome.response, decode)
                    is NetworkResult.BlockedByWaf -> GatewayResult.BlockedByWaf(outcome.response)
                    is NetworkResult.Unauthorized ->
                        GatewayResult.Unauthorized(outcome.response, outcome.cause)
                    is NetworkResult.Failed -> GatewayResult.Failed(outcome.reason, outcome.cause)
                }
        } catch (expected: CancellationException) {
            // Cancellation is not a transport failure: the observers see the request as skipped,
            // then the cancellation is rethrown.
            hooks.observers.forEach { it.onHandled(NetworkHandling.Skipped) }
            throw expected
        }
        // A failed decode is reported to the observers as Failed; every other outcome as Handled.
        val handling =
            if (result is GatewayResult.Undecodable) {
                // simpleName is null for anonymous classes, hence the fallback; a
                // SerializationException yields "SerializationException".
                NetworkHandling.Failed(result.cause::class.simpleName ?: "DecodeFailure")
            } else {
                NetworkHandling.Handled
            }
        // Observers hear exactly one onHandled per request: Skipped on cancellation, otherwise
        // this. A non-cancellation exception from send propagates without notifying them.
        hooks.observers.forEach { it.onHandled(handling) }
        return result
    }

    /**
     * Only statuses in SUCCESS_STATUSES are decoded; any other status becomes HttpError, with its
     * fault derived from the status code and raw body.
     */
    private fun answered(
        response: NetworkResponse,
        decode: (ByteArray) -> Any?,
    ): GatewayResult<Any?> =
        if (response.statusCode in NetworkStatus.SUCCESS_STATUSES) {
            try {
                GatewayResult.Success(decode(response.body), response)
            } catch (expected: CancellationException) {
                // Cancellation is rethrown before the catch-all below, so a cancelled decode is
                // never reported as Undecodable; it reaches the handler in perform, which reports
                // Skipped.
                throw expected
            } catch (expected: Throwable) {
                GatewayResult.Undecodable(response, expected)
            }
        } else {
            GatewayResult.HttpError(response, NetworkFault.from(response.statusCode, response.body))
        }

    /**
     * The success-body decoder for [serializer]: [Unit] ignores the body, `ByteArray` passes the raw
     * octets through, anything else is decoded as JSON.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T> decoder(serializer: KSerializer<T>): (ByteArray) -> T =
        when (serializer) {
            // Serializers are matched by equality, so only Unit.serializer() and
            // ByteArraySerializer() take these paths. For Unit an empty body still succeeds,
            // because nothing is parsed.
            Unit.serializer() -> ({ _: ByteArray -> Unit } as (ByteArray) -> T)
            ByteArraySerializer() -> ({ bytes: ByteArray -> bytes } as (ByteArray) -> T)
            else -> ({ bytes: ByteArray -> json.decodeFromString(serializer, bytes.decodeToString()) })
        }

    public inline fun <reified T> decoderFor(): (ByteArray) -> T = decoder(kotlinx.serialization.serializer<T>())

    /**
     * Runs a declared [operation] end-to-end: materialises each in-memory param to its wire strings,
     * builds the [GatewayRequest] and performs the call, decoding the success body with [decode].
     */
    @Suppress("UNCHECKED_CAST")
    public suspend fun <T> execute(
        operation: GatewayOperation,
        path: List<GatewayParam<*>> = emptyList(),
        query: List<GatewayParam<*>> = emptyList(),
        body: GatewayContent? = null,
        headers: Map<String, String> = emptyMap(),
        decode: (ByteArray) -> T,
    ): GatewayResult<T> =
        withContext(Dispatchers.Default) {
            // Each query param yields one `name=value` item per rendered value, in declaration order.
            val items = query.flatMap { param -> strings(param).map { GatewayQuery.Item(param.name, it) } }
            // Each `{name}` token takes its param's single rendered value, percent-encoded.
            val renderedPath =
                path.fold(operation.path) { acc, param ->
                    val value = strings(param).single()
                    // Path values use the same component encoder as query values. Every occurrence
                    // of the token is replaced; a param with no matching token changes nothing.
                    // single() above throws if the value renders to zero or several strings, as a
                    // null or a list does.
                    acc.replace("{${param.name}}", encodeQueryComponent(value))
                }
            // A query with no items is sent as Empty, never as an empty Items list.
            val renderedQuery = if (items.isEmpty()) GatewayQuery.Empty else GatewayQuery.Items(items)
            val bytes =
                when (body) {
                    // Without content the request carries a null body, not zero bytes.
                    null -> null
                    is GatewayContent.Json<*> ->
                        GatewayBody.Bytes(
                            json
                                .encodeToString(
                                    body.serializer as KSerializer<Any?>,
                                    body.value,
                                ).encodeToByteArray(),
                        )
                    is GatewayContent.Form -> throw UnsupportedOperationException("Form bodies are not supported")
                }
            val request =
                GatewayRequest(
                    method = operation.method,
                    path = renderedPath,
                    query = renderedQuery,
                    headers = headers,
                    body = bytes,
                    operationId = operation.operationId,
                    team = operation.team,
                )
            perform(request, decode) as GatewayResult<T>
        }

    /** Performs an already-built [request] off the caller's dispatcher. */
    public suspend fun call(
        request: GatewayRequest,
        decode: (ByteArray) -> Any?,
    ): GatewayResult<Any?> = withContext(Dispatchers.Default) { perform(request, decode) }

    /** An in-memory value's wire strings: `JsonNull`→none, array→each element, scalar→one (unquoted). */
    @Suppress("UNCHECKED_CAST")
    public fun strings(param: GatewayParam<*>): List<String> =
        when (val el = json.encodeToJsonElement(param.serializer as KSerializer<Any?>, param.value)) {
            is JsonNull -> emptyList()
            is JsonArray -> el.map { it.jsonPrimitive.content }
            else -> listOf(el.jsonPrimitive.content)
        }
}
