package com.torletor.kmp.cart.service.network

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks

/**
 * Wraps a transport so that caller-supplied hooks never reach it: both send and hooksFor use fresh
 * default NetworkCallHooks.
 */
internal class SensitiveGatewayTransport(
    private val delegate: GatewayTransport,
) : GatewayTransport {
    // Caller hooks are ignored; the request always goes out with default hooks.
    override suspend fun send(
        request: GatewayRequest,
        hooks: NetworkCallHooks,
    ) = delegate.send(request, NetworkCallHooks())

    override fun hooksFor(request: GatewayRequest): NetworkCallHooks = NetworkCallHooks()
}
