package com.torletor.kmp.gateway

import com.torletor.kmp.network.NetworkCallHooks

interface GatewayTransport {
    fun hooksFor(request: GatewayRequest): NetworkCallHooks

    /**
     * The result is typed Any, so callers must cast it themselves.
     */
    suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): Any
}
