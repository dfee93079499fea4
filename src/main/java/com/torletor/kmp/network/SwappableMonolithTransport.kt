package com.torletor.kmp.network

import com.torletor.kmp.monolith.EngineMonolithTransport
import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.monolith.MonolithResult
import com.torletor.kmp.monolith.MonolithTransport
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * `MonolithTransport`, делегирующий в подменяемый [current]. [current] читается при выполнении
 * вызова, поэтому замена действует со следующего запроса. Каждый вызов учитывается в реестре
 * вызовов рантайма; при отмене возвращается результат отменённого вызова.
 */
internal class SwappableMonolithTransport(
    @Volatile var current: EngineMonolithTransport,
    private val calls: () -> CoroutineScope,
) : MonolithTransport {

    /**
     * Hooks come from the transport set at this moment, while send reads current again, so a swap
     * in between pairs these hooks with another transport.
     */
    override fun hooksFor(request: MonolithRequest): NetworkCallHooks =
        current.hooksFor(request)

    /**
     * current is read inside the tracked block, so the call is registered before the transport is
     * chosen.
     */
    override suspend fun send(request: MonolithRequest, hooks: NetworkCallHooks): MonolithResult =
        tracked(calls(), ::abortedMonolithCall) { current.send(request, hooks) }
}

internal fun abortedMonolithCall(cause: CancellationException): MonolithResult =
    MonolithResult.Failed(NetworkFailureReason.CANCELLED, cause)
