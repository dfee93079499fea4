/*
 * Wraps another gateway transport so that each request is sent with empty network hooks, whatever
 * hooks the caller passes.
 */
package com.torletor.kmp.auth.methodselection.data

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResult

class SocialSensitiveTransport(val delegate: GatewayTransport) : GatewayTransport {
    /**
     * Returns new empty hooks, so callers that ask for hooks first also get none.
     */
    override fun hooksFor(request: GatewayRequest): NetworkCallHooks = NetworkCallHooks()

    // The caller's hooks are replaced by empty ones.
    override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult =
        delegate.send(request, NetworkCallHooks())
}
