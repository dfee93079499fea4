/*
 * Sends gateway requests through an OkHttp-based engine and keeps rechecking the session so a
 * request is dropped as a cancellation when the request identity is stale, the session is not
 * ready, or (with dropsStale) its epoch moves. send captures the session and credential epochs,
 * guarded runs the bootstrap and the optional authorization guard around attempt, and exchange
 * builds the URL and header packet and hands it to the engine. Cancellation reaches observers as a
 * CANCELLED result and is rethrown; other errors inside attempt become UNKNOWN failures. A 403
 * whose JSON body reads as a permission-denied fault reports session expiry, then observers
 * receive the result, with the body redacted when configured.
 */
package com.torletor.kmp.gateway

import com.torletor.kmp.auth.tokens.PassportSessionBootstrap
import com.torletor.kmp.network.EngineOutcome
import com.torletor.kmp.network.EngineRequest
import com.torletor.kmp.network.NetworkAuthorizationGuard
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkCallHooksSource
import com.torletor.kmp.network.NetworkDispatchScope
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkRequestIdentity
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.NetworkSession
import com.torletor.kmp.network.SessionExpirationReason
import com.torletor.kmp.network.adapt
import com.torletor.kmp.network.chainHooks
import com.torletor.kmp.network.currentEpoch
import com.torletor.kmp.network.isWafBlock
import com.torletor.kmp.network.urlEncode
import com.torletor.kmp.network.redactObserverBody
import com.torletor.kmp.network.sendRedacted
import com.torletor.kmp.network.headers.NetworkHeadersBuilder
import com.torletor.kmp.network.headers.NetworkServerClock
import com.torletor.kmp.network.headers.StoredNetworkServerClock
import com.torletor.kmp.network.headers.semanticDispatchHeaders
import com.torletor.kmp.network.okhttp.OkHttpNetworkEngine

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Отправляет [GatewayRequest] через [OkHttpNetworkEngine]: сессионные хуки ([hooksFor]), заголовки
 * [headers], [NetworkAuthorizationGuard] и гейт сессии против отправки после её смены или очистки.
 *
 * [send] вызывает обозреватели напрямую, а не через `sendRedacted`, поэтому тела ответов
 * редактируются явно: обозреватель с `receivesUnmaskedData=true` получает их как есть, прочие —
 * обезличенными (при [redactsAnswers]). Отмена пробрасывается как есть; ответ 403 с
 * [GatewayErrorCode.PERMISSION_DENIED] помечает сессию истёкшей.
 */
class EngineGatewayTransport(
    private val engine: OkHttpNetworkEngine,
    private val baseUrl: String,
    private val headers: NetworkHeadersBuilder?,
    serverClock: StoredNetworkServerClock?,
    private val guard: NetworkAuthorizationGuard? = null,
    private val hooksSource: NetworkCallHooksSource?,
    private val extraHooks: NetworkCallHooksSource?,
    private val bootstrap: PassportSessionBootstrap? = null,
    private val session: NetworkSession?,
    private val dropsStale: Boolean = true,
    private val redactsAnswers: Boolean = false,
) : GatewayTransport {

    /**
     * Часы сервера, обновляемые по заголовку `Date` ответа. null — ничего не пишем.
     */
    private val serverClock: NetworkServerClock? = serverClock

    /**
     * Ровно один прогон: гейт сессии, обмен с движком и повторная проверка готовности сессии.
     * Отмена пробрасывается дальше, прочие ошибки превращаются в [NetworkFailureReason.UNKNOWN].
     */
    private suspend fun attempt(request: GatewayRequest, hooks: NetworkCallHooks, epoch: Long): NetworkResult = try {
        checkSession(epoch)
        val result = exchange(request, hooks, epoch)
        // Readiness is checked again after the exchange, so a response that arrives while the
        // session is being cleared is discarded as a cancellation instead of being returned.
        if (session != null && !session.isReady()) throw CancellationException("Очистка сессии не завершена")
        result
    } catch (cancelled: CancellationException) {
        // This catch must come before the Throwable one: CancellationException is also a Throwable
        // and would otherwise become an UNKNOWN failure, which would hide cancellation from send
        // and its observers.
        throw cancelled
    } catch (thrown: Throwable) {
        NetworkResult.Failed(NetworkFailureReason.UNKNOWN, thrown, null)
    }

    /** Гейт владельца запроса, готовности сессии и (при [dropsStale]) её эпохи. */
    private suspend fun checkSession(epoch: Long) {
        // When the coroutine context carries a request identity, ensureCurrent is called on it
        // before any session state is read.
        currentCoroutineContext()[NetworkRequestIdentity.Key]?.ensureCurrent()
        if (session != null && !session.isReady()) throw CancellationException("Очистка сессии не завершена")
        // The epoch is compared with the one captured once in send, so a change such as 5 to 6
        // anywhere between the checks cancels the call.
        if (dropsStale && currentEpoch(session) != epoch) throw CancellationException("Сессия сменилась")
    }

    /** Сборка пакета, гейты сессии, передача движку и разбор ответа. */
    private suspend fun exchange(request: GatewayRequest, hooks: NetworkCallHooks, epoch: Long): NetworkResult {
        // All trailing slashes are trimmed from baseUrl, so "base//" with path "/p" gives
        // "base/p". An empty item list adds no "?". A Raw query throws IllegalStateException,
        // which attempt turns into an UNKNOWN failure.
        val url = baseUrl.trimEnd('/') + request.path + when (val q = request.query) {
            is GatewayQuery.Empty -> ""
            is GatewayQuery.Items ->
                if (q.items.isEmpty()) "" else q.items.joinToString("&", prefix = "?") { (key, value) ->
                    "${key.urlEncode()}=${value.urlEncode()}"
                }
            is GatewayQuery.Raw -> error("контракт уходит каркасом внутрь ГОТОВОГО URL")
        }
        // Only a Bytes body is sent; any other body kind leaves bytes null.
        val bytes = (request.body as? GatewayBody.Bytes)?.bytes
        // Адаптеры заголовков строятся по одному снимку динамических значений.
        val headerAdapters = headers?.let { builder ->
            val dynamicHeaders = builder.dynamicValues.snapshot()
            builder.requestAdapters(dynamicHeaders)
        }
        // Header-builder adapters are listed before hook adapters when the packet is built.
        val packet = adapt(headerAdapters.orEmpty() + hooks.adapters, url, request.headers, bytes)
        // The session is checked before and after the request observers run, so a change during
        // packet building or observer notification stops the call before it reaches the engine.
        checkSession(epoch)
        hooks.observers.sendRedacted(url, packet, bytes, isRequestBody = false)
        checkSession(epoch)

        val engineRequest = EngineRequest(request.method, url, packet, bytes)
        // The dispatch observer, if the context provides one, gets the operation id and semantic
        // headers taken from the final packet just before the engine is called.
        currentCoroutineContext()[NetworkRequestIdentity.Key]?.dispatchObserver?.invoke(
            NetworkDispatchScope(request.operationId, semanticDispatchHeaders(packet, true)),
        )
        val outcome = engine.exchange(engineRequest)
        return when (outcome) {
            is EngineOutcome.Failed -> NetworkResult.Failed(outcome.reason, outcome.cause, outcome.detail)
            is EngineOutcome.Answered -> {
                // The server clock is updated only when a clock is configured and the response has
                // a Date header.
                serverClock?.let { outcome.response.header("Date")?.let(it::onServerDate) }
                // The WAF check on status and body takes precedence, so a blocked answer is never
                // reported as Answered.
                if (isWafBlock(outcome.response.statusCode, outcome.response.body))
                    NetworkResult.BlockedByWaf(outcome.response)
                else NetworkResult.Answered(outcome.response)
            }
        }
    }

    /**
     * Порядок строго: гейт сессии → bootstrap → гейт сессии → guard (если задан) → attempt.
     */
    private suspend fun guarded(request: GatewayRequest, hooks: NetworkCallHooks, epoch: Long): NetworkResult {
        checkSession(epoch)
        // bootstrap.prepare can suspend, so the session is checked again after it before the guard
        // or the attempt runs.
        bootstrap?.prepare()
        checkSession(epoch)
        val owner = guard
        return if (owner == null) attempt(request, hooks, epoch)
        else owner.around(epoch) { attempt(request, hooks, epoch) }
    }

    /**
     * Hooks from hooksSource, or empty hooks when it is absent, are chained with any hooks from
     * extraHooks for the same request.
     */
    override fun hooksFor(request: GatewayRequest): NetworkCallHooks =
        (hooksSource?.hooksFor(request) ?: NetworkCallHooks()).chainHooks(extraHooks?.hooksFor(request))

    override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
        val owner = session
        val epoch: Long
        val credentialEpoch: Long
        val result = try {
            // Гейт владельца до сборки пакета и обозревателей; отмена на любом шаге доходит до них.
            currentCoroutineContext().ensureActive()
            epoch = currentEpoch(owner)
            // credentialEpoch falls back to 0 when there is no session or it exposes no
            // credentialsEpoch.
            credentialEpoch = owner?.credentialsEpoch?.invoke()?.toLong() ?: 0L
            // The final check runs inside the try, so a result produced after the session changed
            // still reaches observers as CANCELLED and is thrown instead of returned.
            guarded(request, hooks, epoch)
            .also { checkSession(epoch) }
        } catch (cancelled: CancellationException) {
            // Отмена отдаётся обозревателям как результат CANCELLED и пробрасывается дальше.
            val cancelledResult =
                NetworkResult.Failed(NetworkFailureReason.CANCELLED, cancelled, null)
            hooks.observers.forEach { it.onFinished(cancelledResult) }
            throw cancelled
        }
        // 403 с PERMISSION_DENIED означает, что сессия истекла.
        if (owner != null) {
            // Only plain Answered results are examined, so a 403 classified as BlockedByWaf never
            // triggers expiry.
            val answered = result as? NetworkResult.Answered
            val gatewayError = answered
                ?.takeIf { it.response.statusCode == 403 }
                ?.let {
                    try {
                        // The body is decoded as UTF-8 and parsed as JSON. A body that is not
                        // valid JSON, or not a JSON object, yields null and no expiry.
                        Json.parseToJsonElement(it.response.body.decodeToString()) as? JsonObject
                    } catch (_: SerializationException) {
                        null
                    }
                }
                ?.let(::readGatewayFault)
                ?.takeIf { it.known == GatewayErrorCode.PERMISSION_DENIED }
                ?.let { NetworkFault.Unauthorized(it.message) }
            if (gatewayError != null) {
                // Both epochs captured at the start of send are passed with the expiry.
                owner.onExpired.onSessionExpired(SessionExpirationReason.PERMISSION_DENIED, epoch, credentialEpoch)
            }
        }
        hooks.observers.forEach { observer ->
            // Обезличенное тело ответа для обозревателей без доступа к открытым данным.
            val observed = if (redactsAnswers && !observer.receivesUnmaskedData) when (result) {
                is NetworkResult.Answered -> NetworkResult.Answered(
                    NetworkResponse(result.response.statusCode, result.response.headers, result.response.body.redactObserverBody()),
                )
                is NetworkResult.Unauthorized,
                is NetworkResult.BlockedByWaf,
                is NetworkResult.Failed,
                -> result
            } else result
            observer.onFinished(observed)
        }
        // The caller always gets the unredacted result, whatever the observers saw.
        return result
    }
}
