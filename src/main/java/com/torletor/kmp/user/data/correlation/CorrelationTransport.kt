package com.torletor.kmp.user.data.correlation

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkHandling
import com.torletor.kmp.network.NetworkRequestObserver
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.RedactedBody

/**
 * Декоратор транспорта: к hooks делегата добавляет корреляционный [NetworkRequestObserver],
 * который на [NetworkRequestObserver.onSend] запоминает из исходящих заголовков
 * `traceparent` и `x-request-id` (без учёта регистра ключа). Отправку выполняет делегат.
 */
internal class CorrelationTransport(
    private val delegate: GatewayTransport,
) : GatewayTransport {

    var traceparent: String? = null
        private set

    var requestId: String? = null
        private set

    /** Запоминает значения последнего исходящего запроса (нет заголовка → null);
     * результаты и обработка не несут заголовков → no-op. */
    private val observer: NetworkRequestObserver = object : NetworkRequestObserver {
        override fun onSend(
            method: String,
            headers: Map<String, String>,
            body: RedactedBody?,
        ) {
            // The match ignores case, and the first matching entry wins. A missing header resets
            // the field to null, so values never carry over from an earlier request.
            traceparent = headers.entries.firstOrNull { it.key.equals(TRACEPARENT, ignoreCase = true) }?.value
            requestId = headers.entries.firstOrNull { it.key.equals(X_REQUEST_ID, ignoreCase = true) }?.value
        }
        override fun onFinished(result: NetworkResult) = Unit
        override fun onHandled(handling: NetworkHandling) = Unit
    }

    /** hooks делегата + корреляционный observer. */
    override fun hooksFor(request: GatewayRequest): NetworkCallHooks {
        // Delegate adapters are kept unchanged; this observer is appended after the delegate's
        // observers.
        val base = delegate.hooksFor(request)
        return NetworkCallHooks(
            adapters = base.adapters,
            observers = base.observers + observer,
        )
    }

    /**
     * The observer only sees requests whose hooks came from hooksFor.
     */
    override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult =
        delegate.send(request, hooks)
}

/**
 * `traceparent` = `00-{trace-id(32 hex)}-{parent-id(16 hex)}-{flags}`; берём сегмент
 * trace-id. Невалидный traceparent → сырое значение.
 */
fun extractTraceId(traceparent: String): String {
    return if (traceparent.startsWith("00-")) {
        // For a value such as 00-, then 32 hex, then 16 hex, then -01, split gives 4 parts and
        // it[1] is the trace-id; fewer parts or another length returns the input unchanged.
        traceparent.split('-').let { if (it.size >= 4 && it[1].length == 32) it[1] else traceparent }
    } else {
        traceparent
    }
}

private const val TRACEPARENT = "traceparent"

private const val X_REQUEST_ID = "x-request-id"
