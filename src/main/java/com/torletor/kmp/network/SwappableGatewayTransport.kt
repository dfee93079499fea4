/*
 * Forwards gateway calls to whichever engine transport is current, so another can be swapped in at
 * runtime.
 */
package com.torletor.kmp.network

import com.torletor.kmp.gateway.EngineGatewayTransport
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import kotlinx.coroutines.CoroutineScope

internal class SwappableGatewayTransport(
    initial: EngineGatewayTransport,
    private val calls: () -> CoroutineScope,
) : GatewayTransport {
    /**
     * Volatile so that a swap made on one thread is seen by calls on other threads.
     */
    @Volatile
    var current: EngineGatewayTransport = initial

    override fun hooksFor(request: GatewayRequest): NetworkCallHooks = current.hooksFor(request)
    /**
     * Reads current afresh, so a swap between hooksFor and send can send through a different
     * transport than the one that made the hooks.
     */
    override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult = tracked(calls(), ::abortedCall) {
        current.send(request, hooks)
    }
}
