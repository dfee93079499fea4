package com.torletor.kmp.cart.service.network

import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.NetworkCallHooks

/**
 * Wraps a transport so that caller-supplied hooks never reach it: both send and hooksFor use fresh
 * default NetworkCallHooks.
 */
internal class SensitiveMonolithTransport(
    private val delegate: MonolithTransport,
) : MonolithTransport {
    // Caller hooks are ignored; the request always goes out with default hooks.
    override suspend fun send(
        request: MonolithRequest,
        hooks: NetworkCallHooks,
    ) = delegate.send(request, NetworkCallHooks())

    override fun hooksFor(request: MonolithRequest): NetworkCallHooks = NetworkCallHooks()
}
