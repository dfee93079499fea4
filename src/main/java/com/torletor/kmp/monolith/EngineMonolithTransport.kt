/*
 * Sends one Monolith call through the OkHttp engine, either as a REST envelope whose JSON travels
 * in the URL query or as a JSON-RPC body, and turns the reply into a MonolithResult. send records
 * the session epochs. awaitAnswer repeats bootstrap and authorization preparation and then an
 * attempt. attempt turns errors other than cancellation into failures, and exchange builds
 * headers, URL and payload, sends the request and classifies the reply through parseAnswer and
 * sessionDecision. A pending reply makes the loop wait 300 ms and ask again with a ResponseLookup
 * call until a final answer arrives. Between steps, checkSession cancels the call when the session
 * epoch moves or session cleanup is unfinished.
 */
package com.torletor.kmp.monolith

import com.torletor.kmp.auth.tokens.PassportSessionBootstrap
import com.torletor.kmp.network.EngineOutcome
import com.torletor.kmp.network.EngineRequest
import com.torletor.kmp.network.NetworkAuthorizationGuard
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkCallHooksSource
import com.torletor.kmp.network.NetworkDispatchScope
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkRequestIdentity
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.NetworkSession
import com.torletor.kmp.network.SessionExpirationReason
import com.torletor.kmp.network.adapt
import com.torletor.kmp.network.child
import com.torletor.kmp.network.chainHooks
import com.torletor.kmp.network.currentEpoch
import com.torletor.kmp.network.encodeQueryComponent
import com.torletor.kmp.network.field
import com.torletor.kmp.network.isWafBlock
import com.torletor.kmp.network.sendRedacted
import com.torletor.kmp.network.string
import com.torletor.kmp.network.headers.MONOLITH_DUPLICATED
import com.torletor.kmp.network.headers.MONOLITH_REQUEST
import com.torletor.kmp.network.headers.NetworkHeadersBuilder
import com.torletor.kmp.network.headers.NetworkServerClock
import com.torletor.kmp.network.headers.StoredNetworkServerClock
import com.torletor.kmp.network.headers.commonHeaders
import com.torletor.kmp.network.headers.semanticDispatchHeaders
import com.torletor.kmp.network.okhttp.OkHttpNetworkEngine
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import com.torletor.kmp.network.NetworkResponse

/**
 * Реализация [MonolithTransport] поверх KMP [OkHttpNetworkEngine] и [NetworkHeadersBuilder].
 */
public class EngineMonolithTransport(
    private val engine: OkHttpNetworkEngine,
    private val baseUrl: String,
    private val headers: NetworkHeadersBuilder,
    serverClock: StoredNetworkServerClock,
    private val guard: NetworkAuthorizationGuard?,
    private val hooksSource: NetworkCallHooksSource?,
    private val extraHooks: NetworkCallHooksSource?,
    /** Сквозной bootstrap приложения. Monolith-вызов не стартует, пока он не завершится. */
    private val bootstrap: PassportSessionBootstrap?,
    /** Сессия, из которой транспорт читает epoch и credentials-epoch для обязательной сверки. */
    private val session: NetworkSession?,
) : MonolithTransport {

    /**
     * Held through the NetworkServerClock interface; exchange only passes it the Date header of
     * each answered reply.
     */
    private val serverClock: NetworkServerClock = serverClock

    /**
     * Hooks вызова — цепочка из [hooksSource] и [extraHooks] для [request].
     */
    override fun hooksFor(request: MonolithRequest): NetworkCallHooks =
        (hooksSource?.hooksFor(request) ?: NetworkCallHooks()).chainHooks(extraHooks?.hooksFor(request))

    override suspend fun send(request: MonolithRequest, hooks: NetworkCallHooks): MonolithResult {
        // Epochs are read once and passed down, so every later check and any expiry report compare
        // against the state at call start.
        val startedEpoch = currentEpoch(session)
        // With no session, or no credentials-epoch provider, the credentials epoch is 0.
        val startedCredentialsEpoch = session?.credentialsEpoch?.invoke() ?: 0L
        return try {
            coroutineContext.ensureActive()
            val result = awaitAnswer(request, hooks, startedEpoch, startedCredentialsEpoch)
            checkSession(startedEpoch)
            result
        } catch (t: CancellationException) {
            // Отменённый вызов тоже завершается для наблюдателей.
            val failed = NetworkResult.Failed(NetworkFailureReason.CANCELLED, t, null)
            hooks.observers.forEach { it.onFinished(failed) }
            // Rethrown so cancellation keeps propagating; the also block below therefore runs only
            // when a result is returned.
            throw t
        }.also { result ->
            // Наблюдатели получают итог вызова в общем виде NetworkResult.
            val mappedResult = when (result) {
                is MonolithResult.Answered -> NetworkResult.Answered(result.response)
                is MonolithResult.Rejected -> NetworkResult.Answered(result.response)
                is MonolithResult.Malformed -> NetworkResult.Answered(result.response)
                is MonolithResult.SessionExpired -> NetworkResult.Answered(result.response)
                is MonolithResult.BlockedByWaf -> NetworkResult.BlockedByWaf(result.response)
                is MonolithResult.Failed -> NetworkResult.Failed(result.reason, result.cause, null)
            }
            // A MonolithResultObserver gets the typed result before the generic onFinished.
            // Rejected, Malformed and SessionExpired all reach onFinished as plain Answered,
            // because each still carries the HTTP response.
            hooks.observers.forEach { observer ->
                if (observer is MonolithResultObserver) observer.onMonolithResult(result)
                observer.onFinished(mappedResult)
            }
        }
    }

    private suspend fun awaitAnswer(
        request: MonolithRequest,
        hooks: NetworkCallHooks,
        startedEpoch: Long,
        startedCredentialsEpoch: Long,
    ): MonolithResult {
        // Starts as the caller's request and becomes a ResponseLookup request after each pending
        // reply. The loop has no attempt limit; it ends only on a non-pending result or a thrown
        // cancellation.
        var current = request
        while (true) {
            checkSession(startedEpoch)
            // Monolith-вызов не стартует, пока bootstrap не завершится.
            bootstrap?.prepare()
            // Checked again after bootstrap because the session can change while bootstrap
            // prepares.
            checkSession(startedEpoch)
            // Авторизация готовится до отправки запроса.
            if (guard != null) {
                guard.prepare(startedEpoch)
            }
            var pending: MonolithDecision.Await? = null
            // exchange reports a pending key through this callback rather than through its return
            // value, so the result of a pending attempt is discarded.
            val result = attempt(current, hooks, startedEpoch, startedCredentialsEpoch) { pending = it }
            // With no pending key, the attempt's result ends the loop, and that includes a
            // failure.
            val decision = pending ?: return result
            // Ответ ещё не готов: после паузы запрашиваем его по ключу ожидания.
            delay(300)
            // The follow-up lookup always uses the REST envelope, whatever envelope the first
            // request had, and its body holds only the pending key.
            current = MonolithRequest(
                operation = "ResponseLookup",
                envelope = MonolithEnvelope.REST,
                body = buildJsonObject { put("PendingRequestKey", decision.pendingKey) }.toString(),
            )
        }
    }

    /**
     * Одна попытка обмена: любая ошибка, кроме отмены, становится [MonolithResult.Failed].
     */
    private suspend fun attempt(
        request: MonolithRequest,
        hooks: NetworkCallHooks,
        startedEpoch: Long,
        startedCredentialsEpoch: Long,
        onAwait: (MonolithDecision.Await) -> Unit,
    ): MonolithResult {
        checkSession(startedEpoch)
        return try {
            // Session checks inside exchange throw CancellationException, so they pass through the
            // first catch instead of becoming failures.
            exchange(request, hooks, startedEpoch, startedCredentialsEpoch, onAwait)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            // Covers errors thrown by exchange itself, such as a request body that is not a JSON
            // object or a missing SessionToken header.
            MonolithResult.Failed(NetworkFailureReason.UNKNOWN, t)
        }
    }

    private suspend fun exchange(
        request: MonolithRequest,
        hooks: NetworkCallHooks,
        startedEpoch: Long,
        startedCredentialsEpoch: Long,
        onAwait: (MonolithDecision.Await) -> Unit,
    ): MonolithResult {
        val common = commonHeaders(
            headers = headers.staticHeaders,
            dynamicHeaders = headers.dynamicValues.snapshot(),
            store = headers.credentials,
            experimentsHeader = headers.experiments,
            clock = headers.localClock,
            random = headers.random,
        )
        // Headers named in MONOLITH_REQUEST go on the HTTP request itself and the rest count as
        // service headers. Keys that are also in MONOLITH_DUPLICATED land in both maps.
        val monolithHead = common.filterKeys { it in MONOLITH_REQUEST }
        val monolithService = common.filterKeys { it !in MONOLITH_REQUEST || it in MONOLITH_DUPLICATED }
        // getValue throws when commonHeaders produced no SessionToken. The value is kept to
        // compare with the token an answer returns.
        val tokenHeader = common.getValue("SessionToken")

        val requestBody = request.body?.let { Json.parseToJsonElement(it).jsonObject }
        val outbound = when (request.envelope) {
            MonolithEnvelope.REST -> {
                // В REST служебные заголовки передаются в Head тела, а тело уходит в query.
                val head = buildJsonObject {
                    put("Method", request.operation)
                    for ((key, value) in monolithService) put(key, value)
                    request.restPageView?.let { put("PageView", it) }
                }
                val envelope = buildJsonObject {
                    put("Head", head)
                    put("Body", requestBody ?: JsonObject(emptyMap()))
                }
                // REST sends no HTTP body and no content type, because the whole envelope becomes
                // the query text.
                MonolithPayload(envelope.toString(), null, null)
            }
            MonolithEnvelope.JSON_RPC -> {
                val envelope = buildJsonObject {
                    put("jsonrpc", "2.0")
                    put("method", request.operation)
                    put("id", 1)
                    // params is left out when the request body is absent or an empty object, and
                    // id is fixed at 1.
                    requestBody?.takeIf { it.isNotEmpty() }?.let { put("params", it) }
                }
                MonolithPayload(null, envelope.toString(), "application/json")
            }
        }
        val base = baseUrl.trimEnd('/')
        val path = when (request.envelope) {
            MonolithEnvelope.REST -> "/api/rest"
            MonolithEnvelope.JSON_RPC -> "/jrpc"
        }
        // For a baseUrl of base/ and an operation Find, REST yields base/api/rest/Find?request=
        // followed by the encoded envelope, and JSON-RPC yields base/jrpc/Find. trimEnd drops
        // every trailing slash, so the joined path never doubles one.
        val endpoint = "$base$path/${request.operation}" + (outbound.query?.let { "?request=${encodeQueryComponent(it)}" } ?: "")

        // JSON-RPC has no Head inside the body, so its service headers and the Method name travel
        // as HTTP headers; REST already carries them in the query envelope. In each map sum, later
        // keys win on a clash.
        val wire = if (request.envelope == MonolithEnvelope.JSON_RPC) {
            monolithHead + monolithService + mapOf("Method" to request.operation)
        } else {
            monolithHead
        }
        // The signature is computed over the full endpoint, so for REST it covers the encoded
        // query. It is added before Accept and Content-Type, which override any keys with the same
        // name.
        val signed = wire + headers.sign(endpoint)
        val merged = signed + mapOf("Accept" to "application/json") + (outbound.contentType?.let { mapOf("Content-Type" to it) }.orEmpty())
        val bytes = outbound.body?.encodeToByteArray()

        // Adapters may rewrite the headers, and they receive the same bytes that are then sent.
        val outboundHeaders = adapt(hooks.adapters, endpoint, merged, bytes)
        // The session is checked on both sides of the observer call, so a session change during
        // adaptation or logging stops the call before it reaches the network.
        checkSession(startedEpoch)
        hooks.observers.sendRedacted(endpoint, outboundHeaders, bytes, false)
        checkSession(startedEpoch)
        // Семантический снимок отправки для наблюдателя из контекста запроса.
        val identity = coroutineContext[NetworkRequestIdentity]
        identity?.dispatchObserver?.let { callback ->
            val transport_ = if (request.envelope == MonolithEnvelope.REST) {
                NetworkDispatchScope.Transport.MONOLITH_REST
            } else {
                NetworkDispatchScope.Transport.MONOLITH_JSON_RPC
            }
            // topHeaders describe the final outbound headers. For REST, outerHeaders repeat the
            // semantic view of only the MONOLITH_REQUEST headers, taken before signing and
            // adapters; JSON-RPC reports an empty map.
            val topHeaders = semanticDispatchHeaders(outboundHeaders, hasLocalTransactionScope = false)
            val outerHeaders = if (request.envelope == MonolithEnvelope.REST) {
                semanticDispatchHeaders(monolithHead, hasLocalTransactionScope = false)
            } else {
                emptyMap()
            }
            callback(NetworkDispatchScope(transport_, request.operation, topHeaders, outerHeaders))
        }

        val outcome = engine.exchange(EngineRequest(request.envelope.httpMethod, endpoint, outboundHeaders, bytes))
        val response = when (outcome) {
            is EngineOutcome.Failed -> return MonolithResult.Failed(outcome.reason, outcome.cause)
            is EngineOutcome.Answered -> outcome.response
        }

        // Every answered reply updates the server clock from its Date header, even a reply later
        // classed as blocked or malformed.
        response.header("Date")?.let { serverClock.onServerDate(it) }

        // The WAF check runs before parsing, so a block page is never read as a Monolith answer.
        if (isWafBlock(response.statusCode, response.body)) return MonolithResult.BlockedByWaf(response)

        val parsed = parseAnswer(request, response.body)
        val pendingKey = parsed?.pendingKey
        // An unparseable body counts as Ready and becomes Malformed, and a pending key skips the
        // session check. Only a final parsed answer is checked for logout or a changed token.
        val sessionDecision = when {
            parsed == null -> MonolithDecision.Ready
            pendingKey != null -> MonolithDecision.Await(pendingKey)
            else -> sessionDecision(parsed.error, envelope = request.envelope, parsed = parsed, requestSessionToken = tokenHeader)
        }
        val result = when (sessionDecision) {
            MonolithDecision.Ready -> parsed.asResult(response)
            is MonolithDecision.Await -> {
                onAwait(sessionDecision)
                parsed.asResult(response)
            }
            is MonolithDecision.SessionExpired -> {
                // The session is told the epochs captured at call start, not the current ones.
                // When there is no session, no expiry hook is called.
                session?.onExpired?.onSessionExpired(sessionDecision.reason, startedEpoch, startedCredentialsEpoch)
                MonolithResult.SessionExpired(sessionDecision.reason, response, parsed?.error)
            }
        }
        return result
    }

    /**
     * Разбирает тело ответа; `null`, если это не JSON-объект.
     */
    private fun parseAnswer(request: MonolithRequest, body: ByteArray): MonolithAnswer? {
        // Lookup mode depends only on the operation name, so any request named ResponseLookup is
        // unwrapped this way.
        val isLookup = request.operation == "ResponseLookup"
        val json = try {
            Json.parseToJsonElement(body.decodeToString()) as? JsonObject
        } catch (e: SerializationException) {
            null
        } ?: return null
        // JSON-RPC answers never carry a pending key or a session token, so they never start a
        // lookup or a token-mismatch expiry.
        if (request.envelope == MonolithEnvelope.JSON_RPC) {
            // The payload is the raw JSON text of the result member, whatever its JSON type.
            val payload = json["result"]?.toString()
            val fault = json.child("error")?.let { readFault(it) }
            return MonolithAnswer(payload, fault, null, null)
        }
        // Ответ ResponseLookup вложен в Body.Response.
        var root = json
        if (isLookup) {
            // When Body.Response is absent, the outer object is read as it is.
            json.child("Body")?.let { it.child("Response") }?.let { root = it }
        }
        val head = root.child("Head")
        val bodyElement = root.field("Body")
        val status = head?.let { it.string("status") }
        val bodyObject = bodyElement as? JsonObject
        // Body counts as payload only under a success status, compared without regard to case; a
        // missing status gives no payload.
        val payload = bodyElement?.toString()?.takeIf { status.equals("success", ignoreCase = true) }
        // Only the first ErrorList entry that readFault turns into a fault is kept.
        val fault = (bodyObject?.get("ErrorList") as? JsonArray)
            ?.firstNotNullOfOrNull { element -> (element as? JsonObject)?.let { readFault(it) } }
        // For example, a Head status of Pending with a Body PendingRequestKey of k1 yields the
        // pending key k1, while the same key under a success status is ignored.
        val pendingKey = bodyObject?.let { it.string("PendingRequestKey") }
            ?.takeIf { status.equals("pending", ignoreCase = true) }
        val sessionToken = head?.let { it.string("SessionToken") }
        return MonolithAnswer(payload, fault, pendingKey, sessionToken)
    }

    private suspend fun checkSession(startedEpoch: Long) {
        // Устаревший запрос, незавершённая очистка или смена сессии отменяют вызов.
        (coroutineContext[NetworkRequestIdentity])
            ?.ensureCurrent()
        // Both session failures throw CancellationException, so send reports them to observers as
        // CANCELLED and rethrows them.
        if (session != null && !session.isReady()) {
            throw CancellationException("Очистка сессии не завершена")
        }
        if (currentEpoch(session) != startedEpoch) throw CancellationException("Сессия сменилась")
    }

    /**
     * Решает, истекла ли сессия: код логаута своей среды в ошибке или другой
     * SessionToken в ответе с данными.
     */
    private fun sessionDecision(
        error: MonolithFault?,
        envelope: MonolithEnvelope,
        parsed: MonolithAnswer? = null,
        requestSessionToken: String,
    ): MonolithDecision {
        if (error != null) {
            val logoutCode = when (envelope) {
                MonolithEnvelope.REST -> MonolithFaultCode.REST_LOGOUT
                MonolithEnvelope.JSON_RPC -> MonolithFaultCode.JRPC_LOGOUT
            }
            // For example, a REST answer whose fault code equals the raw REST_LOGOUT value expires
            // the session, while the JSON-RPC logout code in a REST answer does not.
            if (error.code == logoutCode.raw) {
                return MonolithDecision.SessionExpired(SessionExpirationReason.LOGOUT_CODE)
            }
        }
        // The token comparison needs both a payload and a session token, so a failed or token-less
        // answer never expires the session this way. A fault that is not a logout does not block
        // this check when a payload is also present.
        val ch = parsed?.payload
            ?.let { parsed.sessionToken }
        if (ch != null && ch != requestSessionToken) {
            return MonolithDecision.SessionExpired(SessionExpirationReason.SESSION_TOKEN_MISMATCH)
        }
        return MonolithDecision.Ready
    }
}

/** Maps an answer to a result: a fault wins over a payload, and neither means a malformed answer. */
private fun MonolithAnswer?.asResult(response: NetworkResponse): MonolithResult {
    val payload = this?.payload
    val fault = this?.error
    if (fault != null) return MonolithResult.Rejected(fault, response)
    if (payload != null) return MonolithResult.Answered(response, payload)
    return MonolithResult.Malformed(response)
}
